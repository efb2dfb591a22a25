/*
 * Walks the SplashScreen start-up paths under Robolectric: consent through
 * PrivacyAggrementActivity, the two-page onboarding, and skipping to MainActivity. It also covers
 * the no-network route, the beta route chosen by the komikindo.beta system property, and Google
 * then Firebase sign-in. setUp starts ApiTestServer and clears the Firebase user so each test
 * starts signed out, and agreed() pre-stores consent for tests that begin past that step. Outcomes
 * are read from started intents, finishing state, shared preferences, toasts and logs.
 */
package com.telvavio.appkomikindonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.telvavio.appkomikindonew.Activity.ActivityDownloads;
import com.telvavio.appkomikindonew.Activity.PrivacyAggrementActivity;
import com.telvavio.appkomikindonew.versionbeta.MainBetaActivity;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUp() throws Exception {
        ApiTestServer.start();
        FirebaseAuth.getInstance().setCurrentUser(null);
    }

    @After
    public void tearDown() {
        // Cleared after every test so a beta version set in one test cannot send later splash
        // launches to the beta app.
        System.clearProperty("komikindo.beta");
    }

    /**
     * Writes the same privacy_policy flag that the consent screen sets on agreement, so the splash
     * skips asking.
     */
    private static void agreed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_policy", Context.MODE_PRIVATE)
                .edit().putBoolean("status", true).apply();
    }

    @Test
    public void firstLaunchAsksConsentThenShowsOnboarding() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Without the stored flag, the splash asks for consent with a for-result start rather than
        // a plain one.
        ShadowActivity.IntentForResult consent = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(PrivacyAggrementActivity.class.getName(), consent.intent.getComponent().getClassName());

        PrivacyAggrementActivity privacy = Robolectric.buildActivity(PrivacyAggrementActivity.class, consent.intent).setup().get();
        // Submitting before the box is ticked only shows a toast and keeps the consent screen
        // open.
        privacy.findViewById(R.id.btSubmit).performClick();
        assertEquals("Anda Harus Setuju dengan Privacy Policy kami jika ingin Melanjutkannya", ShadowToast.getTextOfLatestToast());
        assertFalse(privacy.isFinishing());
        privacy.findViewById(R.id.cb_agree).performClick();
        privacy.findViewById(R.id.btSubmit).performClick();
        assertTrue(privacy.isFinishing());
        assertTrue(splash.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).getBoolean("status", false));

        // Once consent is stored, the onboarding pager has two pages; the next button moves to the
        // second page and is swapped for the sign-in and skip buttons.
        EnchantedViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Baca Komik Gratis", ((TextView) pager.findViewById(R.id.txttitlesplash)).getText().toString());
        splash.findViewById(R.id.rltnext).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, splash.findViewById(R.id.rltnext).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.signin).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rltlewati).getVisibility());
    }

    @Test
    public void exitClosesWithoutConsent() {
        PrivacyAggrementActivity privacy = Robolectric.setupActivity(PrivacyAggrementActivity.class);
        // Leaving through exit finishes the screen without storing the flag, so a later launch
        // starts with the consent step again.
        privacy.findViewById(R.id.btnexitapp).performClick();
        assertTrue(privacy.isFinishing());
        assertFalse(privacy.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).getBoolean("status", false));
    }

    @Test
    public void skipLandsOnMainAndNextLaunchGoesStraightThere() {
        agreed();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        splash.findViewById(R.id.rltnext).performClick();
        splash.findViewById(R.id.rltlewati).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch with the stored state starts MainActivity at once and finishes, with no
        // taps needed.
        SplashScreen again = Robolectric.setupActivity(SplashScreen.class);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void noNetworkOpensTheDownloads() {
        agreed();
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is read by the splash as no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Advancing the main looper by 1.2 s runs what the splash posted for later, before the
        // toast and the downloads start are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("Tidak Ada Koneksi", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityDownloads.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void betaVersion18OpensTheBetaApp() throws Exception {
        agreed();
        System.setProperty("komikindo.beta", "18");
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The version check answers asynchronously, so the test waits until the splash finishes
        // before reading the started intent.
        ApiTestServer.idleUntil(splash::isFinishing);
        assertEquals(MainBetaActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSignInIsReportedNotThrown() {
        agreed();
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        splash.findViewById(R.id.rltnext).performClick();
        splash.findViewById(R.id.signin).performClick();
        // Sign-in starts for a result, and the same intent is handed back with each result below.
        Intent signIn = shadowOf(splash).getNextStartedActivityForResult().intent;

        // Google sign-in itself (no Google Play services here): SignInHubActivity answers failure, which is logged
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadowOf(splash).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // The failure is logged under the tag read here instead of being thrown.
        assertEquals("Google sign in failed", ShadowLog.getLogsForTag("LOGIN CUK").get(0).msg);

        // a Google account, then the Firebase sign-in refuses it: a toast, and the splash stays
        Intent account = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // These extras make the result read as a successful Google sign-in, so the flow goes on to
        // the Firebase step.
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_OK, account);
        // Lets the queued sign-in work finish on the main looper before the toast is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Login Failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void laterLaunchSignedInOrOfflineOpensTheMainScreenOnce() {
        agreed();
        Context app = RuntimeEnvironment.getApplication();
        // A stored splash_screen status of 1 marks the onboarding as already seen for this later
        // launch.
        app.getSharedPreferences("splash_screen", Context.MODE_PRIVATE).edit().putInt("status", 1).apply();
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("uid-1", "pembaca@example.com", "Pembaca", null));
        SplashScreen signedIn = Robolectric.setupActivity(SplashScreen.class);
        assertEquals(MainActivity.class.getName(), shadowOf(signedIn).getNextStartedActivity().getComponent().getClassName());
        // assertNull shows that the main screen was started only once.
        assertNull(shadowOf(signedIn).getNextStartedActivity());

        FirebaseAuth.getInstance().setCurrentUser(null);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline and signed out, the later launch still reaches MainActivity rather than the
        // downloads screen, after the same 1.2 s wait as the no-network test.
        SplashScreen offline = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }
}
