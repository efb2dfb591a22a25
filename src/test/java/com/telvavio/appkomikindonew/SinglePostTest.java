/*
 * Drives the SinglePost comic screen under Robolectric against ApiTestServer, whose base URL from
 * setUp prefixes every comic and chapter URL. Each test opens the screen through open, which
 * passes the comic URL and slug as intent extras. It then waits in loadedChapters for the chapter
 * list to fill before clicking rows or buttons. Results are checked in the started intents, in the
 * history and favorit tables read back through DatabaseHandler, in the limit_ads shared
 * preferences and in toasts.
 */
package com.telvavio.appkomikindonew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.database.DatabaseHandler;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinglePostTest {
    /**
     * Set fresh before each test, because the chapter and cover URLs the screen stores are
     * expected to begin with it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = ApiTestServer.start();
    }

    /**
     * Runs the activity through its full lifecycle with setup(), so the comic request has been
     * sent when this returns; the slug also serves as the title extra.
     */
    private SinglePost open(String slug) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePost.class)
                .putExtra("urlpostsingle", base + "komik/" + slug + "/").putExtra("title", slug);
        return Robolectric.buildActivity(SinglePost.class, intent).setup().get();
    }

    private static String text(SinglePost activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the adapter holds at least one chapter, then runs the main looper 100 ms further
     * so the rows exist as children for getChildAt and performClick.
     */
    private static RecyclerView loadedChapters(SinglePost activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ApiTestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    @Test
    public void comicOpensWithItsChaptersAndTheFirstChapterOpensInTheReader() throws Exception {
        SinglePost activity = open("pedang-bulan-merah");
        RecyclerView list = loadedChapters(activity);
        assertEquals("Pedang Bulan Merah", text(activity, R.id.title));
        assertEquals("Action, Adventure, Fantasy", text(activity, R.id.genre));
        // Rows run newest first: there are four chapters with Chapter 4 at child 0, so child 3,
        // clicked below, is chapter 1.
        assertEquals(4, list.getChildCount());
        assertEquals("Chapter 4", ((TextView) list.getChildAt(0).findViewById(R.id.txt_chapter)).getText().toString());

        list.getChildAt(3).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.telvavio.appkomikindonew.Activity.ModeSliderActivity", reader.getComponent().getClassName());
        assertEquals(base + "chapter/pedang-bulan-merah/1/", reader.getStringExtra("urlchapter"));
        // Opening a chapter also writes a history row, keyed by the comic's title, holding the
        // chapter number "1" and that chapter's URL.
        try (Cursor c = new DatabaseHandler(activity).getReadableDatabase()
                .rawQuery("SELECT chapter, url FROM history WHERE title = ?", new String[]{"Pedang Bulan Merah"})) {
            assertTrue(c.moveToFirst());
            assertEquals("1", c.getString(0));
            assertEquals(base + "chapter/pedang-bulan-merah/1/", c.getString(1));
        }

        activity.findViewById(R.id.allchapter).performClick();
        assertEquals("com.telvavio.appkomikindonew.Activity.ListChapterAllActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteIsAddedThenRemoved() throws Exception {
        String url = base + "komik/kelas-hantu-sore/";
        SinglePost activity = open("kelas-hantu-sore");
        loadedChapters(activity);
        Button favorit = activity.findViewById(R.id.favorit);
        favorit.performClick();
        // The first tap stores the comic and flips the button label; the stored row's title, type,
        // cover URL and score are joined with bars so one assertion compares them all.
        assertEquals("Hapus Favorit", favorit.getText().toString());
        try (Cursor c = new DatabaseHandler(activity).getReadableDatabase()
                .rawQuery("SELECT title, type, image, score FROM favorit WHERE url = ?", new String[]{url})) {
            assertTrue(c.moveToFirst());
            assertEquals("Kelas Hantu Sore|Manga|" + base + "cover/kelas-hantu-sore.png|7.9",
                    c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        }

        // opened again, the comic is known as a favourite; a tap removes it
        activity = open("kelas-hantu-sore");
        loadedChapters(activity);
        favorit = activity.findViewById(R.id.favorit);
        assertEquals("Hapus Favorit", favorit.getText().toString());
        favorit.performClick();
        assertEquals("Tambah Favorit", favorit.getText().toString());
        // Removal is checked by URL, so no row with that URL may remain.
        try (Cursor c = new DatabaseHandler(activity).getReadableDatabase()
                .rawQuery("SELECT * FROM favorit WHERE url = ?", new String[]{url})) {
            assertFalse(c.moveToFirst());
        }
    }

    @Test
    public void unknownComicShowsTheServerToast() throws Exception {
        SinglePost activity = open("tidak-ada");
        // An unknown slug gives no chapter list, so the test waits for the toast instead of
        // calling loadedChapters.
        ApiTestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Server Maintance. Silahkan coba lagi nanti !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void eachTapCountsTheAdLimitDown() throws Exception {
        RecyclerView list = loadedChapters(open("pedang-bulan-merah")); // limit 3
        // Both taps hit the same row, and the shared count ends at 1, one step down per tap from
        // the limit noted beside the open call.
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("limit_ads", 0).getInt("count", -1));
    }

    @Test
    public void chapterOpenedAtTheAdCountsEndIsMarkedReadOnItsRowOnly() throws Exception {
        // commit() writes the count synchronously, before the activity reads it; a count of 0 puts
        // the first tap at the end of the ad count.
        RuntimeEnvironment.getApplication().getSharedPreferences("limit_ads", 0).edit().putInt("count", 0).commit();
        RecyclerView list = loadedChapters(open("dapur-sang-penyihir")); // typeads 1
        list.getChildAt(0).performClick();
        // The same holder is rebound to positions 0 and 1, so the read mark must appear for the
        // tapped position and be cleared when the view is reused for another chapter.
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        TextView baca = row.itemView.findViewById(R.id.txtbaca);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Baca Lagi", baca.getText().toString());
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("Baca", baca.getText().toString());
    }
}
