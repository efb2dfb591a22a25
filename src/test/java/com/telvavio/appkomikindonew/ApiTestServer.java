package com.telvavio.appkomikindonew;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import apiserver.KomikApiServer;

/** Starts the API stand-in once per JVM on a free port and points utils.Config at it. */
public final class ApiTestServer {
    private ApiTestServer() {}

    private static ServerSocket server;

    public static synchronized String start() throws Exception {
        // The system property carries the url across test classes in one JVM, so the server starts
        // only once; port 0 lets the OS pick a free port.
        String url = System.getProperty("komikindo.api");
        if (url == null) {
            server = KomikApiServer.start(0);
            int port = server.getLocalPort();
            url = "http://127.0.0.1:" + port + "/";
            System.setProperty("komikindo.api", url);
        }
        return url;
    }

    /** Takes the stand-in off the network (requests fail with no connection), or brings it back on its port. */
    public static synchronized void setOnline(boolean online) throws IOException {
        // Needs start() to have run in this JVM. Reopening on the same port keeps the url already
        // handed out valid.
        if (online) server = KomikApiServer.start(server.getLocalPort());
        else server.close();
        // the listener may take one more connection while it closes: wait until the port refuses
        while (!online) try (Socket probe = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            Thread.sleep(10);
        } catch (ConnectException refused) {
            return;
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Runs the main looper until the condition holds (Volley answers arrive on it), at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms cap the wait at about 10 s; the sleep gives Volley's network threads
        // time to post their answers.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting on the main looper");
    }
}
