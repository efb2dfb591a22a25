/*
 * Drives the three chapter readers (the slider pager, the scrolling web view and the preview grid)
 * against the API server that ApiTestServer starts, and checks what each reader shows, the history
 * row it keeps, next/prev navigation, the ads countdown, the error toast and auto-scroll. Each
 * test builds a reader with open, which passes the same extras the chapter list passes. It then
 * polls the main looper with ApiTestServer.idleUntil, because answers from the server arrive
 * there. The history table and shared preferences are read back directly to see what the reader
 * wrote. setUp must run first, since every chapter URL is built from base.
 */
package com.telvavio.appkomikindonew.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvavio.appkomikindonew.ApiTestServer;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.database.DatabaseHandler;
import com.telvavio.appkomikindonew.singlepost.chapter_result.ResultChapterId;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChapterReadersTest {
    /**
     * TITLE is sent as the "title" extra and is also the key the history helpers query and insert
     * on, so they only see rows for this comic.
     */
    private static final String TITLE = "Pedang Bulan Merah";
    private String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // start is synchronized and reuses the URL it stored in a system property, so all tests in
        // the JVM share one server.
        base = ApiTestServer.start();
    }

    private String chapter(int n) {
        // For example, chapter(2) gives base + "chapter/pedang-bulan-merah/2/", the same string
        // the history row's url is compared with.
        return base + "chapter/pedang-bulan-merah/" + n + "/";
    }

    // as ChapterListAdapter opens a reader
    private <T extends Activity> T open(Class<T> reader, String url) {
        // The "chapter" extra is always "2" and "limit_ads" is always 3, whatever URL is passed,
        // so the URL decides the chapter that is actually loaded.
        Intent intent = new Intent(context, reader).putExtra("urlchapter", url).putExtra("image", base + "cover/pedang-bulan-merah.png")
                .putExtra("title", TITLE).putExtra("chapter", "2").putExtra("limit_ads", 3);
        // setup() runs the reader through create, start and resume, so its request is already sent
        // when this returns, but the answer is handled only after the looper idles.
        return Robolectric.buildActivity(reader, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        // This reads the text at the moment of the call, so callers poll it inside idleUntil to
        // wait for the value set after the server answers.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String[] history() {
        // try-with-resources closes the cursor first and then the handler, in the reverse order of
        // opening.
        try (DatabaseHandler db = new DatabaseHandler(context); Cursor c = db.getReadableDatabase()
                .rawQuery("SELECT chapter, url, currenttime FROM history WHERE title = ?", new String[]{TITLE})) {
            // The result of moveToFirst is ignored, so this must only be called after a row for
            // TITLE exists. When there are several rows, only the first is read.
            c.moveToFirst();
            // The indexes follow the SELECT order: 0 is the chapter, 1 is the url and 2 is
            // currenttime.
            return new String[]{c.getString(0), c.getString(1), c.getString(2)};
        }
    }

    // the row the chapter list writes before it opens a reader
    private void historyRow() {
        // The row is seeded with chapter "1" and the chapter 1 URL, so a later "2" or chapter(2)
        // in history() can only come from the reader updating it.
        try (DatabaseHandler db = new DatabaseHandler(context)) {
            db.getWritableDatabase().execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)",
                    new Object[]{TITLE, "Manga", chapter(1), "", "1"});
        }
    }

    // next then prev, checking the chapter shown, the history row and the ads countdown of an unpaid reader
    private void nextThenPrev(Activity a) throws Exception {
        // Next must show on chapter 2. On chapter 4, the newest, the other test expects it to be
        // INVISIBLE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lnr_next).getVisibility());
        a.findViewById(R.id.lnr_next).performClick();
        // If "Chapter 3" never appears, idleUntil gives up after 200 rounds of 50 ms and throws
        // AssertionError.
        ApiTestServer.idleUntil(() -> text(a, R.id.txt_chapter).equals("Chapter 3"));
        assertEquals("3", history()[0]);
        assertEquals(chapter(3), history()[1]);
        a.findViewById(R.id.lnr_prev).performClick();
        ApiTestServer.idleUntil(() -> text(a, R.id.txt_chapter).equals("Chapter 2"));
        assertEquals(chapter(2), history()[1]);
        // After the next and prev taps the test expects a count of 1. The -1 default makes a
        // missing key fail instead of passing as 0.
        assertEquals(1, context.getSharedPreferences("limit_ads", 0).getInt("count", -1));
    }

    @Test
    public void sliderShowsPagesStripTapMovesPagerAndNextPrevReturn() throws Exception {
        // Seeds the row the reader is expected to update. Without it, history() would have no row
        // to read.
        historyRow();
        ModeSliderActivity a = open(ModeSliderActivity.class, chapter(2));
        ViewPager pager = a.findViewById(R.id.imagePager);
        // The pager adapter is only set once the chapter's pages have arrived, so a non-null
        // adapter marks the answer as handled.
        ApiTestServer.idleUntil(() -> pager.getAdapter() != null);
        assertEquals("Chapter 2", text(a, R.id.txt_chapter));
        // Chapter 2 has 4 pages. The scroll test finds the same chapter's 4.png in its HTML.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("2", history()[0]);
        // The seeded insert leaves currenttime out, so a non-null value shows that the reader
        // stamped the row.
        assertNotNull(history()[2]);

        RecyclerView strip = a.findViewById(R.id.indicatorRecycler);
        // Idling lets the thumbnail strip lay out its rows. Before that,
        // findViewHolderForAdapterPosition(2) can return null.
        shadowOf(a.getMainLooper()).idle();
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageIndicator).performClick();
        // Tapping the third thumbnail, at adapter position 2, must move the pager to item 2.
        assertEquals(2, pager.getCurrentItem());

        a.findViewById(R.id.imgcomment).performClick();
        // getNextStartedActivity removes the intent it returns, so later calls see only activities
        // started after this one.
        Intent comment = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityComment.class.getName(), comment.getComponent().getClassName());
        // The comment screen title is TITLE joined by a space to the chapter label shown, here
        // "Chapter 2".
        assertEquals(TITLE + " Chapter 2", comment.getStringExtra("title"));

        nextThenPrev(a);
        // Coming back to chapter 2 must leave the pager with that chapter's 4 pages again.
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void sliderGoesOnAtTheAdCountsEndWhateverTheAdNetwork() throws Exception {
        // A count of 0 puts the reader at the end of its ads countdown. commit() writes
        // synchronously, so the reader sees the value when it starts.
        context.getSharedPreferences("limit_ads", 0).edit().putInt("count", 0).commit();
        // Unlike open, this intent carries no image, chapter or limit_ads extras, only the URL and
        // the title.
        Intent intent = new Intent(context, ModeSliderActivity.class) // typeads 1
                .putExtra("urlchapter", base + "chapter/dapur-sang-penyihir/2/").putExtra("title", "Dapur Sang Penyihir");
        ModeSliderActivity a = Robolectric.buildActivity(ModeSliderActivity.class, intent).setup().get();
        ApiTestServer.idleUntil(() -> text(a, R.id.txt_chapter).equals("Chapter 2"));
        a.findViewById(R.id.lnr_next).performClick();
        // The test passes only if chapter 3 loads at that countdown end; otherwise idleUntil
        // throws.
        ApiTestServer.idleUntil(() -> text(a, R.id.txt_chapter).equals("Chapter 3"));
    }

    @Test
    public void scrollReaderShowsPagesAndNextPrevReturn() throws Exception {
        // Seeds the history row that the scroll reader is expected to update.
        historyRow();
        ResultChapterId a = open(ResultChapterId.class, chapter(2));
        View web = a.findViewById(R.id.webView);
        // The web view becoming VISIBLE marks the chapter as loaded.
        ApiTestServer.idleUntil(() -> web.getVisibility() == View.VISIBLE);
        assertEquals("Chapter 2", text(a, R.id.txt_chapter));
        // The HTML given to loadDataWithBaseURL must reference the fourth page image of chapter 2
        // by its full server URL.
        assertTrue(shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data.contains(base + "page/pedang-bulan-merah/2/4.png"));
        assertEquals("2", history()[0]);
        // The autoscroll preference is not set in this test, so the page must stay at the top.
        assertEquals(0, web.getScrollY()); // no auto-scroll unless set
        nextThenPrev(a);
    }

    @Test
    public void newestChapterHidesNextAndPreviewShowsTheGrid() throws Exception {
        // Chapter 4 is the newest chapter. No history row is seeded here.
        ResultChapterId newest = open(ResultChapterId.class, chapter(4));
        ApiTestServer.idleUntil(() -> text(newest, R.id.txt_chapter).equals("Chapter 4"));
        // The next button is hidden with INVISIBLE rather than GONE, so the layout keeps its
        // space.
        assertEquals(View.INVISIBLE, newest.findViewById(R.id.lnr_next).getVisibility());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.lnr_prev).getVisibility());

        // A second reader is built in the same test. Each activity has its own views and shadow,
        // so the two don't interfere.
        ViewKomikActivity preview = open(ViewKomikActivity.class, chapter(3));
        RecyclerView grid = preview.findViewById(R.id.listimage);
        ApiTestServer.idleUntil(() -> grid.getAdapter() != null);
        assertEquals("Chapter 3", text(preview, R.id.txt_chapter));
        // The preview grid for chapter 3 is expected to hold 5 items.
        assertEquals(5, grid.getAdapter().getItemCount());
    }

    @Test
    public void unknownChapterShowsTheErrorToastInEveryReader() throws Exception {
        // Each reader class gets a chapter number, 99, that the server does not serve.
        for (Class<? extends Activity> reader : List.of(ModeSliderActivity.class, ResultChapterId.class, ViewKomikActivity.class)) {
            // Resets the toast record so a toast left by the previous reader cannot satisfy the
            // wait below.
            ShadowToast.reset();
            open(reader, base + "chapter/pedang-bulan-merah/99/");
            ApiTestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
            // Every reader must show this exact text, so a change to the message string breaks
            // this test.
            assertEquals("Server Maintance. Silahkan coba lagi nanti !", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void autoScrollStartsInScrollModeWhenSet() throws Exception {
        // Turns auto-scroll on before the reader starts. commit() makes the write synchronous.
        context.getSharedPreferences("autoscroll", 0).edit().putBoolean("status", true).commit();
        ResultChapterId a = open(ResultChapterId.class, chapter(1));
        View web = a.findViewById(R.id.webView);
        // A scrollY above 0 shows that the auto-scroll timer has moved the page.
        ApiTestServer.idleUntil(() -> web.getScrollY() > 0);
        long now = SystemClock.uptimeMillis();
        // The test only needs this touch on the web view to be dispatched without an exception.
        // Nothing is asserted afterwards.
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)); // a touch stops the timer
    }

    @Test
    public void autoScrollTimerIsCancelledOnceTheReaderIsClosed() throws Exception {
        context.getSharedPreferences("autoscroll", 0).edit().putBoolean("status", true).commit();
        // An ActivityController is kept, instead of the activity alone, so the test can drive
        // pause, stop and destroy itself.
        ActivityController<ResultChapterId> c = Robolectric.buildActivity(ResultChapterId.class,
                new Intent(context, ResultChapterId.class).putExtra("urlchapter", chapter(1)).putExtra("title", TITLE)).setup();
        View web = c.get().findViewById(R.id.webView);
        ApiTestServer.idleUntil(() -> web.getScrollY() > 0);
        // This reads the reader's private Timer field named "t" by reflection, so renaming that
        // field breaks this test.
        Timer t = ReflectionHelpers.getField(c.get(), "t");
        // The next request is sent while the reader is alive, but the looper is not idled before
        // the reader is destroyed.
        c.get().findViewById(R.id.lnr_next).performClick(); // answered only after the reader is closed
        // Runs the rest of the lifecycle so the reader is closed before its pending answer is
        // handled.
        c.pause().stop().destroy();
        // Idling here delivers the late answer to the destroyed reader. The web view turning
        // visible shows that the answer was handled.
        ApiTestServer.idleUntil(() -> web.getVisibility() == View.VISIBLE);
        // java.util.Timer.schedule throws IllegalStateException once the timer has been cancelled,
        // so this proves the close cancelled it.
        assertThrows(IllegalStateException.class, () -> t.schedule(new TimerTask() { public void run() {} }, 0)); // already cancelled
    }
}
