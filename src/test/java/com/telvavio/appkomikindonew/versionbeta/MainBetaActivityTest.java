/*
 * Robolectric tests for MainBetaActivity and its Room MangaDatabase. Manga and Novel rows are
 * written off the main thread, then the tests wait until the tab ListViews or the DAOs' LiveData
 * show them. They also check that list fields come back as written, and that a database file left
 * at an older schema version still lets the activity open and show new rows.
 */
package com.telvavio.appkomikindonew.versionbeta;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.telvavio.appkomikindonew.ApiTestServer;
import com.telvavio.appkomikindonew.R;
import com.telvavio.appkomikindonew.versionbeta.database.MangaDatabase;
import com.telvavio.appkomikindonew.versionbeta.model.Manga;
import com.telvavio.appkomikindonew.versionbeta.model.Novel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MainBetaActivityTest {

    /** Room refuses database work on the main thread. */
    private static void write(Runnable write) throws Exception {
        // get() blocks until the write has run and rethrows its failure wrapped in an
        // ExecutionException, so a failed insert or delete fails the test.
        Executors.newSingleThreadExecutor().submit(write).get();
    }

    private static String shown(MainBetaActivity activity, int tab) {
        // The tab index is the position in the fragment manager's list: the tests expect 0 to show
        // manga and 1 to show novels.
        ListView list = activity.getSupportFragmentManager().getFragments().get(tab).requireView().findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        StringBuilder titles = new StringBuilder();
        // Each item's string form is followed by ';', e.g. "One Piece;", so a contains check
        // matches a whole entry ending there.
        for (int i = 0; i < adapter.getCount(); i++) titles.append(adapter.getItem(i)).append(';');
        return titles.toString();
    }

    private static <T> List<T> saved(LiveData<List<T>> data) throws Exception {
        // The no-op observer keeps the LiveData active; Room only runs the query for an observed
        // LiveData, so otherwise getValue would stay null.
        data.observeForever(items -> { });
        ApiTestServer.idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void savedMangaAndNovelShowInTheirTabsUntilDeleted() throws Exception {
        MainBetaActivity activity = Robolectric.buildActivity(MainBetaActivity.class).setup().get();
        MangaDatabase db = MangaDatabase.getDatabase(activity);
        Manga manga = new Manga();
        manga.title = "One Piece";
        Novel novel = new Novel();
        novel.title = "Omniscient Reader";
        write(() -> db.mangaDao().add(manga));
        write(() -> db.novelDao().add(novel));

        ApiTestServer.idleUntil(() -> shown(activity, 0).contains("One Piece;") && shown(activity, 1).contains("Omniscient Reader;"));
        assertEquals("Novel", ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).getText());

        // Deletes the same objects that were added, then waits until neither tab lists them.
        write(() -> db.mangaDao().delete(manga));
        write(() -> db.novelDao().delete(novel));
        ApiTestServer.idleUntil(() -> !shown(activity, 0).contains("One Piece;") && !shown(activity, 1).contains("Omniscient Reader;"));
    }

    @Test
    public void tagsAndChaptersComeBackAsSaved() throws Exception {
        MangaDatabase db = MangaDatabase.getDatabase(Robolectric.buildActivity(MainBetaActivity.class).setup().get());
        Manga manga = new Manga();
        manga.title = "Berserk";
        // The quotes inside a tag and the reversed chapter order check that the stored lists keep
        // both characters and order.
        manga.tags = Arrays.asList("Action", "Dark \"Fantasy\"");
        manga.chapters = Arrays.asList("Chapter 2", "Chapter 1");
        Novel novel = new Novel();
        novel.title = "Solo Leveling";
        novel.tags = Arrays.asList("Fantasy");
        write(() -> db.mangaDao().add(manga));
        write(() -> db.novelDao().add(novel));

        Manga savedManga = saved(db.mangaDao().all()).stream().filter(m -> m.title.equals("Berserk")).findFirst().get();
        assertEquals(manga.tags, savedManga.tags);
        assertEquals(manga.chapters, savedManga.chapters);
        Novel savedNovel = saved(db.novelDao().all()).stream().filter(n -> n.title.equals("Solo Leveling")).findFirst().get();
        assertEquals(novel.tags, savedNovel.tags);
        // The novel had no chapters set, yet it comes back with an empty list rather than null.
        assertEquals(Arrays.asList(), savedNovel.chapters);
    }

    @Test
    public void databaseOfAnEarlierVersionStillOpens() throws Exception {
        // Clearing the static INSTANCE makes getDatabase build a new database and open the file
        // written below, as on a fresh start of the app.
        Field instance = MangaDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null); // a new start of the app, over the database an earlier version left
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("manga_database", Context.MODE_PRIVATE, null);
        // The earlier layout has a manga table with only title and art, at user version 2.
        old.execSQL("CREATE TABLE manga (title TEXT NOT NULL PRIMARY KEY, art TEXT)");
        old.setVersion(2);
        old.close();

        MainBetaActivity activity = Robolectric.buildActivity(MainBetaActivity.class).setup().get();
        Manga manga = new Manga();
        manga.title = "One Piece";
        write(() -> MangaDatabase.getDatabase(activity).mangaDao().add(manga));
        // Passing means the activity opened over the old file and still shows a manga added after
        // it.
        ApiTestServer.idleUntil(() -> shown(activity, 0).contains("One Piece;"));
    }
}
