package com.telvavio.appkomikindonew.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.telvavio.appkomikindonew.Activity.ActivityFilter;
import com.telvavio.appkomikindonew.Activity.ResultFilterActivity;
import com.telvavio.appkomikindonew.ApiTestServer;
import com.telvavio.appkomikindonew.Array.ArraySearch;
import com.telvavio.appkomikindonew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchFilterTest {

    @Before
    public void server() throws Exception {
        ApiTestServer.start();
    }

    static int count(GridView grid) {
        ListAdapter adapter = grid.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    static void search(View root, String text) {
        EditText search = root.findViewById(R.id.search);
        search.setText(text);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchFindsATitlePagesOnScrollAndClears() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentSearch fragment = new FragmentSearch();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        GridView grid = root.findViewById(R.id.grid_search);

        search(root, "naga");
        ApiTestServer.idleUntil(() -> count(grid) == 1);
        assertEquals("Kaisar Naga Langit", ((ArraySearch) grid.getAdapter().getItem(0)).getTitle());

        search(root, "a");
        ApiTestServer.idleUntil(() -> count(grid) == 10);
        grid.setSelection(9);
        ApiTestServer.idleUntil(() -> count(grid) == 16);

        root.findViewById(R.id.close).performClick();
        ApiTestServer.idleUntil(() -> count(grid) == 0);
        assertEquals("", ((EditText) root.findViewById(R.id.search)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.close).getVisibility());
    }

    @Test
    public void filterByTypeAndGenreListsOnlyMatches() throws Exception {
        ActivityFilter filter = Robolectric.buildActivity(ActivityFilter.class).setup().get();
        filter.findViewById(R.id.btn_manga).performClick();
        RecyclerView genres = filter.findViewById(R.id.rcView);
        genres.findViewHolderForAdapterPosition(20).itemView.performClick();
        filter.findViewById(R.id.cardfilter).performClick();
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultFilterActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(filter.isFinishing());

        ResultFilterActivity activity = Robolectric.buildActivity(ResultFilterActivity.class, result).setup().get();
        RecyclerView list = activity.findViewById(R.id.rclresult);
        ApiTestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        String[] titles = new String[list.getAdapter().getItemCount()];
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
        assertEquals("Genre -No Selection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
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
        long threads = dispatchers();
        search(root, "naga");
        assertEquals(0, grid.getCount());
        ApiTestServer.idleUntil(() -> count(grid) == 1);
        assertEquals(threads, dispatchers());
    }
}
