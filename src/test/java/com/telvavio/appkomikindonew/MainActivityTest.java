/*
 * Tests the main screen: the licence dialog and pro card at launch, tab switching, the exit
 * question, the rate prompt, favourites, the reading-mode setting, history and a signed-in user
 * without a photo. start resets ShadowDialog before each build, so dialog lookups see only that
 * launch's dialogs. tab taps a navigation id and returns the fragment now in nav_host_fragment.
 * readChapter binds one ChapterListAdapter row by hand and reports which reader its tap starts, so
 * the setting is checked on the same path the comic page uses. State such as preferences and
 * database rows is written directly before start.
 */
package com.telvavio.appkomikindonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.telvavio.appkomikindonew.Activity.HistoryActivity;
import com.telvavio.appkomikindonew.Activity.ModeSliderActivity;
import com.telvavio.appkomikindonew.Activity.ViewKomikActivity;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.fragment.DownloadFragment;
import com.telvavio.appkomikindonew.fragment.FragmentSearch;
import com.telvavio.appkomikindonew.singlepost.chapter_result.ResultChapterId;
import com.telvavio.appkomikindonew.singlepost.chapterlist.ArrayChapterList;
import com.telvavio.appkomikindonew.singlepost.chapterlist.ChapterListAdapter;
import com.telvavio.appkomikindonew.ui.favorit.FavoritFragment;
import com.telvavio.appkomikindonew.ui.home.HomeFragment;
import com.telvavio.appkomikindonew.ui.setting.FragmentSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private String base;

    @Before
    public void server() throws Exception {
        // The shared server gives base, from which favourite and chapter URLs are built.
        base = ApiTestServer.start();
    }

    private static MainActivity start() {
        // Dialogs left by an earlier start in the same test would otherwise still be found by
        // ratePrompt and getLatestDialog.
        ShadowDialog.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work the activity posted during setup, such as showing dialogs, before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment tab(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up after the idle, so the navigation change has been committed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Shows chapter 1 in the comic's chapter list (ChapterListAdapter), taps it and names the reader it starts. */
    private String readChapter(Activity activity) {
        ArrayList<ArrayChapterList> list = new ArrayList<>();
        // The row is chapter "1" of "Pedang Bulan Merah" with the chapter 1 URL. Opening it is
        // what the history test relies on to create its row.
        list.add(new ArrayChapterList(0, "Pedang Bulan Merah", "Manga", "1", base + "chapter/pedang-bulan-merah/1/", "", "", 3, 0));
        ChapterListAdapter adapter = new ChapterListAdapter(list, activity);
        // The FrameLayout is only used as the inflation parent and is never attached to the
        // activity.
        ChapterListAdapter.ArrayChapterListViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.cardview).performClick();
        // getNextStartedActivity removes the intent it returns, so each call to readChapter reads
        // the reader started by its own tap.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static View firstRow(RecyclerView list) {
        // Forcing a measure and layout at 1080x1920 makes the list create its rows. getChildAt(0)
        // is null if the adapter is empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static AlertDialog ratePrompt() {
        // Only androidx AlertDialogs match. The licence dialog is an android.app.AlertDialog, so
        // it is skipped even while showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }

    @Test
    public void startsBehindTheLicenceDialogOnHomeAndAnUnpaidUserSeesTheProCard() {
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof HomeFragment);
        // An unpaid user sees the pro registration card.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_regpro).getVisibility());

        android.app.AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(licence.isShowing());
        assertEquals("Aplikasi tidak berlisensi", shadowOf(licence).getTitle().toString());
        // The positive button of the licence dialog must finish the activity, so the test checks
        // isFinishing after idling.
        licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = start();
        assertTrue(tab(activity, R.id.navigation_search) instanceof FragmentSearch);
        assertTrue(tab(activity, R.id.navigation_rak) instanceof FavoritFragment);
        assertTrue(tab(activity, R.id.navigation_unduhan) instanceof DownloadFragment);
        assertTrue(tab(activity, R.id.navigation_setting) instanceof FragmentSetting);
        assertTrue(tab(activity, R.id.homebutton) instanceof HomeFragment);
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = start();
        activity.onBackPressed();
        // The exit question is an androidx AlertDialog, whose message is read from the standard
        // android.R.id.message view.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Apakah anda ingin keluar?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button only closes the dialog and leaves the activity running.
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratePromptComesAfterFiveLaunchesAndThreeDaysAndStopsOnceRated() {
        SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // A launch count of 3 and a first launch at the current time must not show the prompt.
        rater.edit().putLong("launch_count", 3).putLong("date_firstlaunch", System.currentTimeMillis()).apply();
        start();
        assertNull(ratePrompt());

        // The first launch is moved back 4 days (345,600,000 ms). launch_count is not reset, so
        // this start counts on from the first one.
        rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000L).apply();
        MainActivity activity = start();
        // The positive button must open the app's store page by its market URI.
        ratePrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.telvavio.appkomikindonew", shadowOf(activity).getNextStartedActivity().getDataString());

        start();
        // After rating, a further launch must not show the prompt again.
        assertNull(ratePrompt());
    }

    @Test
    public void favouriteIsOnTheShelfAndOpensItsComic() {
        String url = base + "komik/pedang-bulan-merah/";
        // The favourite row is written straight to the database so the shelf has one comic when it
        // loads.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "insert into favorit(title,type,url,image,score) values(?,?,?,?,?)", new Object[]{"Pedang Bulan Merah", "Manga", url, "", "8.7"});
        MainActivity activity = start();
        // The shelf fragment's list is laid out by hand, and its first row must be the inserted
        // comic.
        View row = firstRow(tab(activity, R.id.navigation_rak).getView().findViewById(R.id.list_favorit));
        assertEquals("Pedang Bulan Merah", ((TextView) row.findViewById(R.id.list_manga_title)).getText().toString());

        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SinglePost.class.getName(), open.getComponent().getClassName());
        // The comic screen receives the favourite's URL in "urlpostsingle".
        assertEquals(url, open.getStringExtra("urlpostsingle"));
    }

    @Test
    public void readingModeSettingPicksTheReaderTheChapterListsOpen() {
        MainActivity activity = start();
        View setting = tab(activity, R.id.navigation_setting).getView();
        // With no setting changed, a chapter opens in the slider reader.
        assertEquals(ModeSliderActivity.class.getName(), readChapter(activity));

        setting.findViewById(R.id.modescroll).performClick();
        // The setting view is kept from one tab switch, and each mode tap changes the reader that
        // the next readChapter starts.
        assertEquals(ResultChapterId.class.getName(), readChapter(activity));

        setting.findViewById(R.id.modepreview).performClick();
        assertEquals(ViewKomikActivity.class.getName(), readChapter(activity));

        setting.findViewById(R.id.autoscroll).performClick();
        setting.findViewById(R.id.speed_cepat).performClick();
        assertTrue(activity.getSharedPreferences("autoscroll", Context.MODE_PRIVATE).getBoolean("status", false));
        // Turning auto-scroll on and choosing the "cepat" speed stores status true and speed 2 in
        // two preference files.
        assertEquals(2, activity.getSharedPreferences("autoscrollspeed", Context.MODE_PRIVATE).getInt("speed", 0));
    }

    @Test
    public void historyListsAChapterReadAndDeletesIt() {
        MainActivity activity = start();
        // Opening chapter 1 through the chapter list writes the history row this test then lists.
        readChapter(activity);
        tab(activity, R.id.navigation_setting).getView().findViewById(R.id.histori).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.list_histori);
        View row = firstRow(list);
        // The row shows the last chapter read, here chapter 1.
        assertEquals("Terakhir di baca Ch 1", ((TextView) row.findViewById(R.id.chapter)).getText().toString());

        row.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        // A tap on a history row must start the scroll reader with the saved chapter URL.
        assertEquals(ResultChapterId.class.getName(), open.getComponent().getClassName());
        assertEquals(base + "chapter/pedang-bulan-merah/1/", open.getStringExtra("urlchapter"));

        row.findViewById(R.id.menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = null;
        // Every window's views are scanned, and the last ListView found is kept, which belongs to
        // the popup opened by the menu tap.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(history.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            ListView found = findList(window);
            if (found != null) menu = found;
        }
        // Item 0 of the row menu deletes the entry from both the list and the history table.
        menu.performItemClick(null, 0, 0);
        assertEquals(0, list.getAdapter().getItemCount());
        try (Cursor rows = new DatabaseHandler(history).getReadableDatabase().rawQuery("select * from history", null)) {
            assertEquals(0, rows.getCount());
        }
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                // This is a depth-first search that returns the first ListView below view, or null
                // when there is none.
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void signedInUserWithoutAPhotoStarts() {
        // The signed-in user is given null as the last argument, for the photo, to check that
        // start copes without one.
        FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser("uid-1", "pembaca@example.com", "Pembaca", null));
        try {
            assertTrue(start().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof HomeFragment);
        } finally {
            // finally signs the user out again, so later tests start with no current user.
            FirebaseAuth.getInstance().setCurrentUser(null);
        }
    }
}
