/*
 * Exercises comic search in FragmentSearch and the type-and-genre filter that goes from
 * ActivityFilter to ResultFilterActivity, all against ApiTestServer. Search tests host the
 * fragment in a bare AppCompatActivity and type into its field with an Enter key. Filter tests
 * click a type button, the genre row at position 20 and the filter card, then open the started
 * result intent. Waits go through ApiTestServer.idleUntil, and paging is driven by scrolling the
 * grid or by dragging the list with HomeFragmentTest.drag.
 */
package com.telvavio.appkomikindonew.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavio.appkomikindonew.Activity.ActivityFilter;
import com.telvavio.appkomikindonew.Activity.ResultFilterActivity;
import com.telvavio.appkomikindonew.Adapter.FilterAdapter;
import com.telvavio.appkomikindonew.ApiTestServer;
import com.telvavio.appkomikindonew.Array.ArrayFilter;
import com.telvavio.appkomikindonew.Array.ArraySearch;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.ui.home.HomeFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

    @Before
    public void server() throws Exception {
        ApiTestServer.start();
    }

    /**
     * Treats a grid with no adapter yet as empty, so waits can poll before the first results
     * arrive.
     */
    static int count(GridView grid) {
        ListAdapter adapter = grid.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    static void search(View root, String text) {
        EditText search = root.findViewById(R.id.search);
        search.setText(text);
        // Only a key-down Enter event is sent; the search is expected to start on it.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchFindsATitlePagesOnScrollAndClears() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentSearch fragment = new FragmentSearch();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        GridView grid = root.findViewById(R.id.grid_search);

        search(root, "naga");
        ApiTestServer.idleUntil(() -> count(grid) == 1);
        assertEquals("Kaisar Naga Langit", ((ArraySearch) grid.getAdapter().getItem(0)).getTitle());
        assertEquals(View.VISIBLE, root.findViewById(R.id.txt_close).getVisibility());

        // For "a" the first page holds 10 results; selecting the last one reaches the end of the
        // grid and loads the next page, giving 16 in all, 6 more.
        search(root, "a");
        ApiTestServer.idleUntil(() -> count(grid) == 10);
        grid.setSelection(9);
        ApiTestServer.idleUntil(() -> count(grid) == 16);

        // Closing clears the text and the grid and hides both close controls.
        root.findViewById(R.id.close).performClick();
        ApiTestServer.idleUntil(() -> count(grid) == 0);
        assertEquals("", ((EditText) root.findViewById(R.id.search)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.close).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.txt_close).getVisibility());
    }

    @Test
    public void filterByTypeAndGenreListsOnlyMatches() throws Exception {
        ActivityFilter filter = Robolectric.buildActivity(ActivityFilter.class).setup().get();
        filter.findViewById(R.id.btn_manga).performClick();
        RecyclerView genres = filter.findViewById(R.id.rcView);
        // Position 20 is the genre shown later as Slice of Life in the result summary, and the row
        // must already be laid out for findViewHolderForAdapterPosition to return it.
        genres.findViewHolderForAdapterPosition(20).itemView.performClick();
        filter.findViewById(R.id.cardfilter).performClick();
        // The result start is read from the application shadow, and the filter screen finishes
        // itself after launching it.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultFilterActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(filter.isFinishing());

        ResultFilterActivity activity = Robolectric.buildActivity(ResultFilterActivity.class, result).setup().get();
        RecyclerView list = activity.findViewById(R.id.rclresult);
        ApiTestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        String[] titles = new String[list.getAdapter().getItemCount()];
        // Titles are read row by row, so every result must be bound; two manga match this genre.
        for (int i = 0; i < titles.length; i++)
            titles[i] = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.list_manga_title)).getText().toString();
        assertEquals(Arrays.asList("Dapur Sang Penyihir", "Kelas Hantu Sore"), Arrays.asList(titles));
        assertTrue(((TextView) activity.findViewById(R.id.pilihan)).getText().toString().contains("Tipe: Manga\nGenre: Slice of Life"));
    }

    @Test
    public void filterWithNoGenreShowsItsToast() {
        ActivityFilter filter = Robolectric.buildActivity(ActivityFilter.class).setup().get();
        filter.findViewById(R.id.btn_manga).performClick();
        filter.findViewById(R.id.cardfilter).performClick();
        // With a type but no genre picked, the card click only shows a toast and starts nothing.
        assertEquals("Genre -No Selection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPickedGenreStaysHighlightedWhenItsRowIsBoundAgain() {
        ActivityFilter filter = Robolectric.buildActivity(ActivityFilter.class).setup().get();
        // Drawables loaded from one resource share a ConstantState, so comparing it shows whether
        // a row uses the selected background.
        Drawable.ConstantState selected = filter.getDrawable(R.drawable.bground_selected).getConstantState();
        RecyclerView genres = filter.findViewById(R.id.rcView);
        genres.findViewHolderForAdapterPosition(20).itemView.performClick();
        // Rebinding every row checks that the highlight follows the picked position and not a view
        // that happens to be reused.
        genres.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < genres.getAdapter().getItemCount(); i++)
            assertEquals(i == 20, genres.findViewHolderForAdapterPosition(i).itemView.getBackground().getConstantState() == selected);

        // This FilterAdapter holds one Action item, and both getView calls build fresh views, so
        // the second view shows the selection only if the adapter remembers the click.
        FilterAdapter list = new FilterAdapter(Arrays.asList(new ArrayFilter("Action", R.drawable.ic_machine_gun, "genres")), filter);
        list.getView(0, null, genres).performClick();
        assertEquals(selected, list.getView(0, null, genres).getBackground().getConstantState());
    }

    @Test
    public void filterResultsWhosePageFailedAskItAgainOnTheNextScroll() throws Exception {
        ActivityFilter filter = Robolectric.buildActivity(ActivityFilter.class).setup().get();
        filter.findViewById(R.id.btn_manga).performClick();
        ((RecyclerView) filter.findViewById(R.id.rcView)).findViewHolderForAdapterPosition(20).itemView.performClick();
        filter.findViewById(R.id.cardfilter).performClick();
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecyclerView list;
        // The toast count is reset so the wait below sees only the one toast from the failed first
        // page.
        ShadowToast.reset();
        ApiTestServer.setOnline(false);
        try {
            list = Robolectric.buildActivity(ResultFilterActivity.class, result).setup().get().findViewById(R.id.rclresult);
            ApiTestServer.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        } finally {
            // The finally block puts the server back online even if the wait throws, so later
            // requests and tests are unaffected.
            ApiTestServer.setOnline(true);
        }
        // After the failure, a drag on the list requests the page again, and both results arrive.
        HomeFragmentTest.drag(list);
        ApiTestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aNewSearchEmptiesTheShownGridAndSearchesShareOneQueue() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentSearch fragment = new FragmentSearch();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        GridView grid = root.findViewById(R.id.grid_search);

        search(root, "a");
        ApiTestServer.idleUntil(() -> count(grid) == 10);
        // Records the dispatcher count after the first search, so the second search can be shown
        // to add none.
        long threads = HomeFragmentTest.dispatchers();
        search(root, "naga");
        // Checked before any idling: the grid is emptied as soon as the new search is sent, before
        // its results come back.
        assertEquals(0, grid.getCount());
        ApiTestServer.idleUntil(() -> count(grid) == 1);
        assertEquals(threads, HomeFragmentTest.dispatchers());
    }
}
