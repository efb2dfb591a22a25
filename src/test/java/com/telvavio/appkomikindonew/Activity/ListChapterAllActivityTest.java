/*
 * Tests the full chapter list screen: its search and sort, downloading a chapter from a row, the
 * two downloads screens that list what is on disk, and the download queue adapter. open points the
 * static SinglePost.JSON_URL_CHAPTER at a comic on the API server before building the activity,
 * then waits until the list holds the expected number of chapters. rows reads the texts of the
 * rows currently laid out, and choose taps an item in whichever popup menu is newest. Downloaded
 * pages are checked as files under the app's external documents directory, in "komikindo/<comic
 * title>/<chapter>".
 */
package com.telvavio.appkomikindonew.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Adapter.ProgressUnduhanAdapter;
import com.telvavio.appkomikindonew.ApiTestServer;
import com.telvavio.appkomikindonew.Array.DataHolder;
import com.telvavio.appkomikindonew.Array.ArrayViewKomik;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.SinglePost;
import com.telvavio.appkomikindonew.fragment.DownloadFragment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListChapterAllActivityTest {
    /**
     * This is the server root returned by ApiTestServer.start; comic and chapter URLs are built by
     * appending paths to it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // The server is shared by the whole JVM, so it starts only on the first call and later
        // calls get the same URL.
        base = ApiTestServer.start();
    }

    private ListChapterAllActivity open(String slug, int chapters) throws InterruptedException {
        // JSON_URL_CHAPTER is a static field, so it must be set before the build, and it keeps
        // this value for any later test in the same JVM.
        SinglePost.JSON_URL_CHAPTER = base + "komik/" + slug + "/";
        ListChapterAllActivity activity = Robolectric.buildActivity(ListChapterAllActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The wait ends only when the item count equals chapters exactly, for example 5 for
        // "dapur-sang-penyihir" and 3 for "kelas-hantu-sore".
        ApiTestServer.idleUntil(() -> list.getAdapter().getItemCount() == chapters);
        return activity;
    }

    /** The texts of view `id` in the rows the list shows. */
    private static List<String> rows(RecyclerView list, int id) {
        // Advancing the looper by 100 ms lets pending layout and filter results run. Only rows
        // that are laid out are children, so the result lists the visible rows, not every item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must contain a TextView with this id; otherwise findViewById returns null
            // and the cast or getText fails.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Picks the item `id` in the popup menu that is showing. */
    private static void choose(int id) throws Exception {
        // WindowManagerGlobal is reached by reflection, and its mViews field holds the root view
        // of each window in the order the windows were added.
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(windows, "mViews");
        // The last root view belongs to the most recently added window, which is the popup opened
        // just before this call.
        ListView menu = find(views.get(views.size() - 1));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Only the entry whose item id matches is clicked. If none matches, nothing is clicked
            // and the caller's next assertion fails.
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == id) menu.performItemClick(null, i, id);
        }
        // Idling runs the work the menu item click posted before the caller checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        // This is a depth-first search that returns the first ListView found. Views that are not
        // ViewGroups end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        // A null result makes choose fail with a NullPointerException on menu.getAdapter().
        return null;
    }

    @Test
    public void searchNarrowsAndSortReverses() throws Exception {
        ListChapterAllActivity activity = open("dapur-sang-penyihir", 5);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // By default the list shows the newest chapter first.
        assertEquals("[Chapter 5, Chapter 4, Chapter 3, Chapter 2, Chapter 1]", rows(list, R.id.txt_chapter).toString());

        activity.findViewById(R.id.sort).performClick();
        // The "awal" item reverses the list to ascending order, with Chapter 1 at the top.
        choose(R.id.awal);
        assertEquals("[Chapter 1, Chapter 2, Chapter 3, Chapter 4, Chapter 5]", rows(list, R.id.txt_chapter).toString());

        SearchView search = activity.findViewById(R.id.search);
        // Passing false sets the query without submitting it. The filter on "4" leaves only
        // "Chapter 4".
        search.setQuery("4", false);
        assertEquals("[Chapter 4]", rows(list, R.id.txt_chapter).toString());

        // sorting keeps the search
        activity.findViewById(R.id.sort).performClick();
        // Sorting with "akhir" while "4" is still in the search box must keep the list filtered to
        // that one row.
        choose(R.id.akhir);
        assertEquals("[Chapter 4]", rows(list, R.id.txt_chapter).toString());
        search.setQuery("", false);
        // Clearing the query brings back all five chapters, in the descending order chosen last.
        assertEquals("[Chapter 5, Chapter 4, Chapter 3, Chapter 2, Chapter 1]", rows(list, R.id.txt_chapter).toString());
    }

    @Test
    public void downloadedChapterIsListedUnderItsComicAndDeleteRemovesIt() throws Exception {
        // Rows are newest first, so row 0 is chapter 3, the folder "3" checked below.
        ListChapterAllActivity activity = open("kelas-hantu-sore", 3);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The returned texts are not used; the call is made so that the rows are laid out and
        // getChildAt(0) exists.
        rows(list, R.id.txt_chapter);
        View row = list.getChildAt(0);
        row.findViewById(R.id.download).performClick();
        // Straight after the tap, before any answer is handled, the row swaps its label for the
        // progress bar.
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.txt_unduh).getVisibility());
        // The download button becoming visible again marks the end of the download.
        ApiTestServer.idleUntil(() -> row.findViewById(R.id.download).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_unduh).getVisibility());
        File comic = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "komikindo/Kelas Hantu Sore");
        // Chapter 3's folder must hold 4 files. The chapter 2 download in a later test expects 11.
        assertEquals(4, new File(comic, "3").list().length);

        // the comic's downloaded chapters
        activity.findViewById(R.id.img_download).performClick();
        // Tapping img_download starts an activity, and its intent is reused to build
        // DownloadsChapterActivity with the same extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DownloadsChapterActivity chapters = Robolectric.buildActivity(DownloadsChapterActivity.class, intent).setup().get();
        assertEquals("[Chapter 3]", rows(chapters.findViewById(R.id.list_download), R.id.txt_chapter).toString());

        // the main screen's downloads tab
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DownloadFragment()).commitNow();
        RecyclerView comics = host.findViewById(R.id.list_download);
        // Each row of the downloads tab is titled with the comic's folder name.
        assertEquals("[Kelas Hantu Sore]", rows(comics, R.id.title).toString());
        comics.getChildAt(0).findViewById(R.id.menu).performClick();
        // Choosing delete from the row menu must empty the list and remove the comic's folder,
        // including the chapter inside it.
        choose(R.id.delete);
        assertEquals(0, comics.getAdapter().getItemCount());
        assertFalse(comic.exists());
    }

    @Test
    public void downloadedChapterOpensItsPagesInOrder() throws Exception {
        ListChapterAllActivity activity = open("kelas-hantu-sore", 3);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        rows(list, R.id.txt_chapter);
        // Row 1 is chapter 2, whose 11 pages are checked below.
        View row = list.getChildAt(1);
        row.findViewById(R.id.download).performClick();
        ApiTestServer.idleUntil(() -> row.findViewById(R.id.download).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.img_download).performClick();
        DownloadsChapterActivity chapters = Robolectric.buildActivity(DownloadsChapterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView downloads = chapters.findViewById(R.id.list_download);
        rows(downloads, R.id.txt_chapter);
        // Tapping the only downloaded chapter starts ViewKomikActivity, which is built from that
        // intent below.
        downloads.getChildAt(0).performClick();

        ViewKomikActivity pages = Robolectric.buildActivity(ViewKomikActivity.class, shadowOf(chapters).getNextStartedActivity()).setup().get();
        assertEquals("Kelas Hantu Sore", ((TextView) pages.findViewById(R.id.title)).getText().toString());
        assertEquals("Chapter 2", ((TextView) pages.findViewById(R.id.txt_chapter)).getText().toString());
        File chapter = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "komikindo/Kelas Hantu Sore/2");
        List<String> expected = new ArrayList<>();
        // The expected files are 0.jpg through 10.jpg in numeric order. Plain text order would
        // give 0, 1, 10, 2, and so on, so this assertion catches pages listed in that order.
        for (int i = 0; i < 11; i++) expected.add(new File(chapter, i + ".jpg").getPath());
        List<String> shown = new ArrayList<>();
        // arrayViewKomiks is read directly, so it has to stay accessible from this package.
        for (ArrayViewKomik page : pages.arrayViewKomiks) shown.add(page.getImage());
        assertEquals(expected, shown);
        assertEquals(11, ((RecyclerView) pages.findViewById(R.id.listimage)).getAdapter().getItemCount());
    }

    @Test
    public void rowTapAtTheAdCountsEndStartsTheReaderWhateverTheAdNetwork() throws Exception {
        // A count of 0 means the ads countdown has run out when the row is tapped.
        RuntimeEnvironment.getApplication().getSharedPreferences("limit_ads", 0).edit().putInt("count", 0).commit();
        ListChapterAllActivity activity = open("dapur-sang-penyihir", 5); // typeads 1
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        rows(list, R.id.txt_chapter);
        // Row 0 is the newest chapter, 5, and tapping its card starts the reader.
        list.getChildAt(0).findViewById(R.id.cardview).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        // With no reading mode set, the row opens the slider reader.
        assertEquals(ModeSliderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(base + "chapter/dapur-sang-penyihir/5/", reader.getStringExtra("urlchapter"));
    }

    @Test
    public void failedDownloadShowsTheArrowAgainNotTheTick() throws Exception {
        ListChapterAllActivity activity = open("kelas-hantu-sore", 3);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        rows(list, R.id.txt_chapter);
        // a file where chapter 3's folder goes: its pages cannot be written
        File comic = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "komikindo/Kelas Hantu Sore");
        // mkdirs creates the comic folder so that the chapter path "3" can be made into an
        // ordinary file inside it.
        comic.mkdirs();
        new File(comic, "3").createNewFile();
        View row = list.getChildAt(0);
        row.findViewById(R.id.download).performClick();
        ApiTestServer.idleUntil(() -> row.findViewById(R.id.download).getVisibility() == View.VISIBLE);
        // After the failed write the button's background must be the ic_arrow drawable, which is
        // checked through the resource id it was created from.
        assertEquals(R.drawable.ic_arrow, shadowOf(row.findViewById(R.id.download).getBackground()).getCreatedFromResId());

        // no connection: the row leaves its spinner
        View row2 = list.getChildAt(1);
        // setOnline(false) closes the server socket and waits until the port refuses connections,
        // so the next request fails to connect.
        ApiTestServer.setOnline(false);
        try {
            row2.findViewById(R.id.download).performClick();
            // The toast is the sign that the failed request has been handled; its text is not
            // checked.
            ApiTestServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            // finally brings the server back on its same port, because later tests in the JVM
            // reuse the base URL stored in the system property.
            ApiTestServer.setOnline(true);
        }
        // After the failure the row must show its download button again instead of staying on the
        // spinner.
        assertEquals(View.VISIBLE, row2.findViewById(R.id.download).getVisibility());
    }

    @Test
    public void queueRowReboundToAnotherStatusIsNotRemovedByATap() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Two queue entries for the same comic, chapters 3 and 2, differ in their last arguments.
        // The list is a mutable ArrayList so removals could show up in its size.
        List<DataHolder> queue = new ArrayList<>(Arrays.asList(new DataHolder("Kelas Hantu Sore", "3", "", 0, 4, 0),
                new DataHolder("Kelas Hantu Sore", "2", "", 0, 11, 2)));
        ProgressUnduhanAdapter adapter = new ProgressUnduhanAdapter(queue, host);
        // The FrameLayout is only a parent for inflating the row; it is never attached to the
        // host.
        ProgressUnduhanAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(host), 0);
        adapter.bindViewHolder(holder, 0);
        // Binding the same holder first to item 0 and then to item 1 imitates a recycled row that
        // now shows another entry.
        adapter.bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.txt_progress).performClick();
        // Both entries must still be in the queue after the tap on the rebound row.
        assertEquals(2, queue.size());
    }
}
