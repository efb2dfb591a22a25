/*
 * Robolectric tests that host HomeFragment in a bare AppCompatActivity, with the test API server
 * started for each test, and check what its lists show and which activities its taps start. The
 * helpers build on each other. count reads a RecyclerView's item count, row scrolls a position
 * into view so it is bound, and text and tap read or click a view inside that row. open builds the
 * started activity from the captured Intent, waits for its first page, scrolls to the end and
 * collects every title. failThenScroll does the same with the server offline, then checks the
 * error toast and that a later drag loads the first page.
 */
package com.telvavio.appkomikindonew.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.telvavio.appkomikindonew.Activity.ActivityManga;
import com.telvavio.appkomikindonew.Adapter.AdapterGridMore;
import com.telvavio.appkomikindonew.ApiTestServer;
import com.telvavio.appkomikindonew.Array.ArrayKomik;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.fragment.FragmentMoreMangaPopuler;
import com.telvavio.appkomikindonew.ui.genre.list_genre_result.GenreResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Root view of the fragment that openHome adds before every test; most tests pass it to the
     * helpers as their root.
     */
    private View home;

    @Before
    public void openHome() throws Exception {
        // The server is started before the fragment is added, so whatever the fragment requests
        // once it exists finds it running.
        ApiTestServer.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        // commitNow adds the fragment synchronously, so getView on the next line already returns
        // its view; a plain commit would only run when the main looper is idled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        home = fragment.getView();
    }

    /**
     * Item count of the RecyclerView with this id, or 0 while it has no adapter, so wait
     * conditions can be polled before a list is wired up.
     */
    static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static View row(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        // Scrolling, then idling the main looper, runs the layout pass that binds the row; an
        // off-screen position such as 18 or 26 would otherwise have no view holder, and the next
        // line would throw.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int list, int position, int id) {
        return ((TextView) row(root, list, position).findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view with this id inside the row and returns the Intent the application recorded
     * next; this is null if the click started nothing.
     */
    static Intent tap(View root, int list, int position, int id) {
        row(root, list, position).findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // the titles of an activity's list: its first page, then all pages after scrolling to the end
    static <A extends Activity> List<String> open(Class<A> type, Intent intent, int list, int firstPage, int all) throws Exception {
        // The decor view is used as root, so findViewById searches the whole activity window.
        View root = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
        // Worked example for the latest list: wait for 10 items, smooth-scroll to index 9, and let
        // 3 seconds of looper time pass so the scroll settles and the next page is asked for. Then
        // wait for 16 items. When firstPage equals all, as for the genre lists (3, 3), the second
        // wait's condition already holds.
        ApiTestServer.idleUntil(() -> count(root, list) == firstPage);
        ((RecyclerView) root.findViewById(list)).smoothScrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ApiTestServer.idleUntil(() -> count(root, list) == all);
        List<String> titles = new ArrayList<>();
        // count is read again on each pass, and text scrolls every row into view, so rows below
        // the screen are read as well.
        for (int i = 0; i < count(root, list); i++) titles.add(text(root, list, i, R.id.name));
        return titles;
    }

    @Test
    public void showsTodayPopularLatestAndRecommended() throws Exception {
        // All three home lists must have items before any of them is asserted on.
        ApiTestServer.idleUntil(() -> count(home, R.id.list) > 0 && count(home, R.id.list_latest) > 0 && count(home, R.id.manga_rekomendasi) > 0);
        // The expected header is today's date, formatted with the default locale: full day name,
        // two-digit day and full month name.
        assertEquals(new SimpleDateFormat("EEEE dd MMMM").format(new Date()), ((TextView) home.findViewById(R.id.tanggal)).getText().toString());
        assertEquals(10, count(home, R.id.list));
        assertEquals("Menara Pemburu", text(home, R.id.list, 0, R.id.title));
        assertEquals(8, count(home, R.id.list_latest));
        assertEquals("Kaisar Naga Langit", text(home, R.id.list_latest, 0, R.id.name));
        assertEquals("Menara Pemburu", text(home, R.id.manga_rekomendasi, 0, R.id.name));
    }

    @Test
    public void moreOpensTheLatestListPagedOnScroll() throws Exception {
        // More_Latest starts FragmentMoreMangaPopuler as an activity, which is why
        // getNextStartedActivity finds it.
        home.findViewById(R.id.More_Latest).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FragmentMoreMangaPopuler.class.getName(), more.getComponent().getClassName());
        // The list holds 10 titles before the scroll and 16 after, and it starts with the same
        // title as the home latest list.
        assertEquals("Kaisar Naga Langit", open(FragmentMoreMangaPopuler.class, more, R.id.rclviewmore, 10, 16).get(0));
    }

    @Test
    public void genreThemeAndDemographicListTheirComics() throws Exception {
        // Row 18 of the genre list carries "Slice of Life" as the genre extra; the results fit in
        // one page of 3.
        Intent genre = tap(home, R.id.rcviewgenre, 18, R.id.lnrparent);
        assertEquals("Slice of Life", genre.getStringExtra("genre"));
        assertEquals(Arrays.asList("Dapur Sang Penyihir", "Kelas Hantu Sore", "Taman Bunga Matahari"),
                open(GenreResult.class, genre, R.id.genre_result, 3, 3));
        Intent theme = tap(home, R.id.rcviewtema, 26, R.id.lnrparent);
        assertEquals("School Life", theme.getStringExtra("genre"));
        assertEquals(Arrays.asList("Kelas Hantu Sore", "Lari ke Puncak", "Taman Bunga Matahari"),
                open(GenreResult.class, theme, R.id.genre_result, 3, 3));
        // Only the listed titles are checked for the demographic row, not its extra.
        Intent demographic = tap(home, R.id.rcviewdemografis, 0, R.id.lnrparent);
        assertEquals(Arrays.asList("Cinta di Kantor Sebelah", "Dapur Sang Penyihir", "Tabib Istana"),
                open(GenreResult.class, demographic, R.id.genre_result, 3, 3));
    }

    @Test
    public void eachTypeOpensItsListAndTheNextPageOnScroll() throws Exception {
        // The five type rows sit at positions 0 to 4 in this order. Only the last, "Komik
        // Bewarna", has a second page: with i = 4 the call is open(..., 10, 11), while the others
        // pass firstPage twice.
        String[] types = {"Manga", "Manhua", "Manhwa", "Hitam Putih", "Komik Bewarna"};
        String[] first = {"Dapur Sang Penyihir", "Dewa Kultivasi di Kota", "Cinta di Kantor Sebelah", "Kelas Hantu Sore", "Cinta di Kantor Sebelah"};
        int[] firstPage = {5, 6, 5, 5, 10};
        for (int i = 0; i < types.length; i++) {
            Intent type = tap(home, R.id.rcltypekomik, i, R.id.lnrparent);
            assertEquals(ActivityManga.class.getName(), type.getComponent().getClassName());
            assertEquals(types[i], type.getStringExtra("title"));
            assertEquals(first[i], open(ActivityManga.class, type, R.id.rclviewmore, firstPage[i], i < 4 ? firstPage[i] : 11).get(0));
        }
    }

    // a finger drawn up the list and let go
    public static void drag(RecyclerView list) {
        // The finger goes down at y = 300, moves to y = 100 after 100 ms and lifts at 200 ms, so
        // the content moves toward its end; 3 seconds of looper time let the fling and any scroll
        // callbacks finish.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    // opens a list while the server is unreachable, then, back online, the next scroll asks its first page again
    static <A extends Activity> String failThenScroll(Class<A> type, Intent intent, int list, int firstPage) throws Exception {
        View root;
        // Clearing earlier toasts lets shownToastCount() == 1 mean the toast shown by this
        // activity.
        ShadowToast.reset();
        ApiTestServer.setOnline(false);
        // The finally block brings the server back online even if the wait throws, so a failure
        // here does not leave later calls offline.
        try {
            root = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
            ApiTestServer.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        } finally {
            ApiTestServer.setOnline(true);
        }
        assertEquals("Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!", ShadowToast.getTextOfLatestToast());
        // The drag happens with the server online again; the list is still empty from the failed
        // first page, so reaching firstPage items shows that the scroll requested page 1.
        drag(root.findViewById(list));
        ApiTestServer.idleUntil(() -> count(root, list) == firstPage);
        return text(root, list, 0, R.id.name);
    }

    @Test
    public void aListWhosePageFailedAsksItAgainOnTheNextScroll() throws Exception {
        // The home lists are filled before any outage, so the failed loads below belong only to
        // the activities opened by failThenScroll.
        ApiTestServer.idleUntil(() -> count(home, R.id.list) > 0 && count(home, R.id.list_latest) > 0 && count(home, R.id.manga_rekomendasi) > 0);
        // Positions 3 and 4 are "Hitam Putih" and "Komik Bewarna", with first pages of 5 and 10.
        assertEquals("Kelas Hantu Sore", failThenScroll(ActivityManga.class, tap(home, R.id.rcltypekomik, 3, R.id.lnrparent), R.id.rclviewmore, 5));
        assertEquals("Cinta di Kantor Sebelah", failThenScroll(ActivityManga.class, tap(home, R.id.rcltypekomik, 4, R.id.lnrparent), R.id.rclviewmore, 10));
        home.findViewById(R.id.More_Latest).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Kaisar Naga Langit", failThenScroll(FragmentMoreMangaPopuler.class, more, R.id.rclviewmore, 10));
        assertEquals("Dapur Sang Penyihir", failThenScroll(GenreResult.class, tap(home, R.id.rcviewgenre, 18, R.id.lnrparent), R.id.genre_result, 3));
    }

    @Test
    public void gridMoreItemShowsItsTitle() {
        List<ArrayKomik> komik = Arrays.asList(new ArrayKomik("Tabib Istana", "Manga", "url", "img", "8.0", "Chapter 1", "time"));
        // With a null convertView the adapter has to create the row itself; home is passed as its
        // parent.
        View item = new AdapterGridMore(komik, home.getContext()).getView(0, null, (ViewGroup) home);
        assertEquals("Tabib Istana", ((TextView) item.findViewById(R.id.txt_title)).getText().toString());
    }

    // Volley's request threads now running
    public static long dispatchers() {
        // Thread.getAllStackTraces covers every live thread, so this counts the live threads that
        // are Volley NetworkDispatcher instances.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void openingHomeAgainStartsNoNewRequestThreads() throws Exception {
        long threads = dispatchers();
        // openHome already ran in @Before; calling it again starts the server and adds a second
        // HomeFragment on a new host, and an equal count means this created no more dispatcher
        // threads.
        openHome();
        assertEquals(threads, dispatchers());
    }
}
