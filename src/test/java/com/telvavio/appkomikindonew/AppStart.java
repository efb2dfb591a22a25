/*
 * Runs the app's start flow as one Robolectric test and prints each screen's visible text to
 * standard output instead of asserting on it. It starts the API server, launches SplashScreen with
 * a launcher intent, hands the consent screen's result back to the splash, steps through the intro
 * slides, and then builds MainActivity from the intent the splash starts. show, asset and texts
 * turn screens and the bundled privacy policy HTML into plain text. Each step relies on the one
 * before: skipping the consent result or the slides leaves no started activity for the next build.
 */
package com.telvavio.appkomikindonew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telvavio.appkomikindonew.Activity.PrivacyAggrementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The program's start: mvn -q test -Dtest=AppStart (its name keeps it out of the normal test run). */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // This prints the base URL so the run shows which local port the app is talking to.
        System.out.println("komikindo API stand-in: " + ApiTestServer.start());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();

        // The splash starts consent for a result. The IntentForResult holds the intent that is
        // used to build the consent activity.
        ShadowActivity.IntentForResult consent = shadowOf(splash).getNextStartedActivityForResult();
        Activity privacy = Robolectric.buildActivity(PrivacyAggrementActivity.class, consent.intent).setup().get();
        WebView policy = privacy.findViewById(R.id.webview);
        // Prints the URL the policy web view last loaded, the policy asset with its tags removed,
        // and the visible text of the consent screen.
        show(privacy, shadowOf(policy).getLastLoadedUrl() + asset(privacy, "privacypolicy.html") + texts(privacy.getWindow().getDecorView()));
        privacy.findViewById(R.id.cb_agree).performClick();
        privacy.findViewById(R.id.btSubmit).performClick();
        // The two activities are built separately, so the consent screen's result code and data
        // are passed to the splash by hand.
        shadowOf(splash).receiveResult(consent.intent, shadowOf(privacy).getResultCode(), shadowOf(privacy).getResultIntent());

        ViewPager pager = splash.findViewById(R.id.viewpager);
        // The slide count comes from the pager adapter, and each slide is selected and idled
        // before its text is read.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            show(splash, "slide " + (i + 1) + ": " + texts(pager.getChildAt(i)).trim().replace("\n", " / ")
                    + " [" + texts(splash.findViewById(R.id.rltbottom)).trim().replace("\n", "] [") + "]");
            // Next is tapped on every slide except the last one; there the loop ends and the skip
            // button follows.
            if (i < pager.getAdapter().getCount() - 1) splash.findViewById(R.id.rltnext).performClick();
        }
        splash.findViewById(R.id.rltlewati).performClick();

        // MainActivity is built from the intent the skip tap started, so it gets whatever extras
        // the splash passed.
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // One second of looper time runs delayed tasks; then 40 rounds of 50 ms real sleep (about
        // 2 s) let answers from other threads reach the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        show(main, texts(main.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is printed only when one was created and is still showing.
        if (dialog != null && dialog.isShowing()) show(main, "dialog: " + texts(dialog.getWindow().getDecorView()));
    }

    private static void show(Activity screen, String what) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + what.trim());
    }

    private static String asset(Activity a, String name) throws Exception {
        try (InputStream in = a.getAssets().open(name)) {
            // Tags are removed and the whitespace around each line break is collapsed. For
            // example, "<p>A</p>\n  <p>B</p>" becomes "A\nB".
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<[^>]*>", "").replaceAll("\\s*\n\\s*", "\n");
        }
    }

    private static String texts(View v) {
        // A view that is not VISIBLE, including a whole layout, contributes no text.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A TextView, or a subclass such as Button, ends the recursion. Empty texts add nothing,
        // and each non-empty one is followed by a line break.
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + "\n" : "";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
