// Stands in for the komikindo API server (the comic API the app reads through utils.Config).
// Answers the URLs that utils.Config names by filtering, sorting and paging komik.tsv; draws every page image.
// Start: java -cp target/classes apiserver.KomikApiServer [port]  (-Dkomikindo.data=FILE, -Dkomikindo.beta=N)
package apiserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class KomikApiServer {
    // columns of komik.tsv
    static final int SLUG = 0, TITLE = 1, TYPE = 2, COLOR = 3, STATUS = 4, SCORE = 5, VIEWS = 6, GENRE = 7,
            THEME = 8, DEMO = 9, CONTENT = 10, LIMIT = 11, ADS = 12, SINOPSIS = 13, CHAPTERS = 14;
    static final Map<String, Integer> TAXONOMY = Map.of("genres", GENRE, "content", CONTENT, "theme", THEME, "demographic", DEMO);
    static final Comparator<String[]> BY_TITLE = Comparator.comparing(c -> c[TITLE].toLowerCase()),
            BY_VIEWS = Comparator.comparingLong(c -> -Long.parseLong(c[VIEWS])),
            BY_SCORE = Comparator.comparingDouble(c -> -Double.parseDouble(c[SCORE])),
            BY_NEWEST = Comparator.comparing((String[] c) -> newest(c)[1]).reversed();
    static List<String[]> komik = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("komikindo API stand-in: http://127.0.0.1:" + port + "/");
    }

    public static ServerSocket start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        List<String[]> data = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("komikindo.data", "stubs/apiserver/komik.tsv"))))
            if (!line.isEmpty() && !line.startsWith("#")) data.add(line.split("\t", -1));
        komik = data;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!server.isClosed()) try {
                Socket s = server.accept();
                new Thread(() -> serve(s)).start();
            } catch (IOException e) { return; }
        }).start();
        return server;
    }

    // one request a connection; the target is all between the method and " HTTP/", as clients may leave spaces unencoded
    static void serve(Socket s) {
        try (s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line = in.readLine(), host = null, h;
            while ((h = in.readLine()) != null && !h.isEmpty())
                if (h.regionMatches(true, 0, "Host:", 0, 5)) host = h.substring(5).trim();
            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(" HTTP/"));
            handle(s.getOutputStream(), "http://" + (host != null ? host : "127.0.0.1:" + s.getLocalPort()) + "/", target);
        } catch (IOException | RuntimeException e) {
            // a broken request or connection gets no answer
        }
    }

    static void handle(OutputStream ex, String b, String target) throws IOException {
        int qm = target.indexOf('?');
        String[] p = (qm < 0 ? target : target.substring(0, qm)).split("/");
        Map<String, List<String>> q = query(qm < 0 ? null : target.substring(qm + 1));
        String[] c = p.length > 2 ? find(p[2].replace(".png", "")) : null;
        List<String[]> ch = c == null ? List.of() : chapters(c);
        int i = p.length > 3 ? indexOf(ch, p[3]) : -1;
        String json = null;
        switch (p.length > 1 ? p[1] : "") {
            case "home":
                Comparator<String[]> sort = Map.of("terpopuler", BY_VIEWS, "latest", BY_NEWEST, "rekomendasi", BY_SCORE).get(one(q, "page"));
                if (sort != null) json = list(x -> true, sort, q, b);
                break;
            case "latest":
                json = list(x -> true, BY_NEWEST, q, b);
                break;
            case "list":
                String type = one(q, "type"), color = one(q, "color");
                json = list(x -> (type.isEmpty() || x[TYPE].equalsIgnoreCase(type))
                        && (color.isEmpty() || x[COLOR].replace(" ", "").equalsIgnoreCase(color)), BY_TITLE, q, b);
                break;
            case "search":
                String s = one(q, "s").toLowerCase();
                json = list(x -> x[TITLE].toLowerCase().contains(s), BY_TITLE, q, b);
                break;
            case "filter":
                String t = one(q, "type"), st = one(q, "status");
                json = list(x -> (t.isEmpty() || x[TYPE].equalsIgnoreCase(t)) && (st.isEmpty() || x[STATUS].equalsIgnoreCase(st))
                        && all(q, "genre[]", x[GENRE]) && all(q, "content[]", x[CONTENT])
                        && all(q, "demographic[]", x[DEMO]) && all(q, "theme[]", x[THEME]), BY_TITLE, q, b);
                break;
            case "term":
                Integer col = TAXONOMY.get(one(q, "taxonomy"));
                if (col != null) json = list(x -> all(q, "term", x[col]), BY_TITLE, q, b);
                break;
            case "version":
                json = js(o("betaversioncode", Integer.getInteger("komikindo.beta", 17)));
                break;
            case "komik":
                if (c == null) break;
                List<Object> data = new ArrayList<>();
                for (int k = ch.size() - 1; k >= 0; k--)
                    data.add(o("chapter", ch.get(k)[0], "url", chapterUrl(b, c, ch.get(k)), "download", chapterUrl(b, c, ch.get(k))));
                json = js(List.of((Object) o("title", c[TITLE], "img", b + "cover/" + c[SLUG] + ".png", "type", c[TYPE], "score", c[SCORE],
                        "status", c[STATUS], "genre", split(c[GENRE]), "sinopsis", c[SINOPSIS], "limit", Integer.parseInt(c[LIMIT]),
                        "typeads", Integer.parseInt(c[ADS]), "version", 18, "status_apk", 1, "data", data)));
                break;
            case "chapter":
                if (i < 0) break;
                List<Object> pages = new ArrayList<>();
                for (int k = 1; k <= Integer.parseInt(ch.get(i)[2]); k++) pages.add(b + "page/" + c[SLUG] + "/" + ch.get(i)[0] + "/" + k + ".png");
                json = js(o("status", 200, "title", c[TITLE], "chapter", ch.get(i)[0], "thumb", b + "cover/" + c[SLUG] + ".png",
                        "limit", Integer.parseInt(c[LIMIT]), "typeads", Integer.parseInt(c[ADS]), "version", 18, "image", pages,
                        "image2", pages.stream().map(u -> "<img src=\"" + u + "\">").collect(Collectors.joining()),
                        "next", i + 1 < ch.size() ? chapterUrl(b, c, ch.get(i + 1)) : null, "prev", i > 0 ? chapterUrl(b, c, ch.get(i - 1)) : null));
                break;
            case "cover":
                if (c == null) break;
                send(ex, 200, "image/png", draw(c, c[TITLE], c[TYPE]));
                return;
            case "page":
                int page = p.length > 4 ? num(p[4].replace(".png", ""), 0) : 0;
                if (i < 0 || page < 1 || page > Integer.parseInt(ch.get(i)[2])) break;
                send(ex, 200, "image/png", draw(c, c[TITLE], "Chapter " + ch.get(i)[0], "Halaman " + page));
                return;
        }
        if (json != null) send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        else send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    // 10 a page of the comics that match, sorted; an empty array past the last page
    static String list(Predicate<String[]> match, Comparator<String[]> sort, Map<String, List<String>> q, String b) {
        int page = Math.max(1, num(one(q, "paged"), 1));
        return js(komik.stream().filter(match).sorted(sort).skip((page - 1) * 10L).limit(10).map(c -> o("title", c[TITLE],
                "img", b + "cover/" + c[SLUG] + ".png", "type", c[TYPE], "views", c[VIEWS], "score", c[SCORE], "colorized", c[COLOR],
                "status", c[STATUS], "url", b + "komik/" + c[SLUG] + "/", "genre", split(c[GENRE]),
                "data", o("url", chapterUrl(b, c, newest(c)), "chapter", newest(c)[0], "time", newest(c)[1]))).collect(Collectors.toList()));
    }

    // every value asked under key is one of the comic's comma-separated names (any case)
    static boolean all(Map<String, List<String>> q, String key, String names) {
        List<String> have = split(names.toLowerCase());
        return q.getOrDefault(key, List.of()).stream().allMatch(v -> have.contains(v.toLowerCase()));
    }

    static String[] find(String slug) {
        return komik.stream().filter(c -> c[SLUG].equals(slug)).findFirst().orElse(null);
    }

    // chapters oldest first, each {number, time, pages}
    static List<String[]> chapters(String[] c) {
        return Arrays.stream(c[CHAPTERS].split(";")).map(x -> x.split("\\|")).collect(Collectors.toList());
    }

    static String[] newest(String[] c) {
        List<String[]> ch = chapters(c);
        return ch.get(ch.size() - 1);
    }

    static int indexOf(List<String[]> ch, String number) {
        for (int k = 0; k < ch.size(); k++) if (ch.get(k)[0].equals(number)) return k;
        return -1;
    }

    static String chapterUrl(String b, String[] c, String[] chapter) {
        return b + "chapter/" + c[SLUG] + "/" + chapter[0] + "/";
    }

    static List<String> split(String names) {
        return names.isEmpty() ? List.of() : Arrays.asList(names.split(","));
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) q.computeIfAbsent(dec(kv.substring(0, e)), k -> new ArrayList<>()).add(dec(kv.substring(e + 1)));
        }
        return q;
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String one(Map<String, List<String>> q, String key) {
        return q.getOrDefault(key, List.of("")).get(0);
    }

    static int num(String s, int fallback) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return fallback; }
    }

    // a JSON object as key, value, key, value...; null values are left out
    static Object[] o(Object... kv) {
        return kv;
    }

    static String js(Object v) {
        if (v instanceof Object[]) {
            Object[] kv = (Object[]) v;
            StringJoiner j = new StringJoiner(",", "{", "}");
            for (int k = 0; k < kv.length; k += 2) if (kv[k + 1] != null) j.add(js(kv[k]) + ":" + js(kv[k + 1]));
            return j.toString();
        }
        if (v instanceof List) return ((List<?>) v).stream().map(KomikApiServer::js).collect(Collectors.joining(",", "[", "]"));
        if (!(v instanceof String)) return String.valueOf(v);
        StringBuilder s = new StringBuilder("\"");
        for (char ch : ((String) v).toCharArray())
            s.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
        return s.append('"').toString();
    }

    // a PNG with the given lines; colour comics get a colour of their own, the others grey
    static byte[] draw(String[] c, String... lines) throws IOException {
        BufferedImage img = new BufferedImage(360, 520, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c[COLOR].equals("Warna") ? Color.getHSBColor((c[SLUG].hashCode() & 255) / 255f, 0.35f, 0.95f) : Color.LIGHT_GRAY);
        g.fillRect(0, 0, 360, 520);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
        for (int k = 0; k < lines.length; k++) g.drawString(lines[k], 20, 60 + 40 * k);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
