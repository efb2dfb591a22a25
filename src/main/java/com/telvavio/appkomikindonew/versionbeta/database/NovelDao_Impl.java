/*
 * Implements the Room data access for the novel table. Writes go through prepared-statement
 * adapters built once in the constructor: insert-or-replace keyed on title, and delete by title.
 * add and delete each wrap a single adapter call in a transaction, so the change is committed only
 * if the call returns without throwing. all returns an observable list that registers a weak
 * invalidation observer on its first computation and re-runs the whole SELECT whenever the novel
 * table changes. It rebuilds the tags and chapters lists through the same converters the insert
 * uses.
 */
package com.telvavio.appkomikindonew.versionbeta.database;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telvavio.appkomikindonew.versionbeta.database.coverters.CustomConverters;
import com.telvavio.appkomikindonew.versionbeta.model.Novel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NovelDao_Impl implements NovelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNovel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNovel;

  public NovelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNovel = new EntityInsertionAdapter<Novel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes adding a novel whose title already exists overwrite that whole row
        // instead of failing. The column order here fixes the bind indices 1 to 9 below.
        return "INSERT OR REPLACE INTO `novel`(`title`,`art`,`description`,`author`,`status`,`rating`,`url`,`tags`,`chapters`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Novel value) {
        bindString(stmt, 1, value.title);
        bindString(stmt, 2, value.art);
        bindString(stmt, 3, value.description);
        bindString(stmt, 4, value.author);
        bindString(stmt, 5, value.status);
        bindString(stmt, 6, value.rating);
        bindString(stmt, 7, value.url);
        // Tags and chapters are stored as single text columns. all reads them back with strToStr
        // and strToChapter, so these converters must round-trip.
        bindString(stmt, 8, CustomConverters.StringConverter.strToStr(value.tags));
        bindString(stmt, 9, CustomConverters.ChapterConverter.chapterToStr(value.chapters));
      }
    };
    this.__deletionAdapterOfNovel = new EntityDeletionOrUpdateAdapter<Novel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `novel` WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Novel value) {
        // Only the title is bound, matching the single placeholder; every other field of the
        // passed novel is ignored.
        bindString(stmt, 1, value.title);
      }
    };
  }

  // Null fields are bound as SQL NULL instead of being handed to bindString, which does not accept
  // null.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void add(final Novel data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNovel.insert(data);
      // Reached only if the insert did not throw; otherwise endTransaction in the finally block
      // rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Novel novel) {
    __db.beginTransaction();
    try {
      // If no row has this title, nothing is deleted and the transaction still commits.
      __deletionAdapterOfNovel.handle(novel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Novel>> all() {
    final String _sql = "SELECT * FROM novel";
    // Zero arguments because the query has no placeholders. The statement lives as long as the
    // returned LiveData and is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Novel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Novel> compute() {
        // The observer is created on the first computation, on the query executor, and reused
        // afterwards. It is held weakly by the tracker, so this object's own reference keeps it
        // alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("novel") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the list stale, so it is recomputed from scratch while the LiveData is
              // active.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Sized to the row count so the list does not grow while it is filled.
          final List<Novel> _result = new ArrayList<Novel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Novel _item = new Novel();
            // getColumnIndexOrThrow throws if the table lacks a named column, instead of reading a
            // wrong index.
            _item.title = _cursor.getString(_cursor.getColumnIndexOrThrow("title"));
            _item.art = _cursor.getString(_cursor.getColumnIndexOrThrow("art"));
            _item.description = _cursor.getString(_cursor.getColumnIndexOrThrow("description"));
            _item.author = _cursor.getString(_cursor.getColumnIndexOrThrow("author"));
            _item.status = _cursor.getString(_cursor.getColumnIndexOrThrow("status"));
            _item.rating = _cursor.getString(_cursor.getColumnIndexOrThrow("rating"));
            _item.url = _cursor.getString(_cursor.getColumnIndexOrThrow("url"));
            _item.tags = CustomConverters.StringConverter.strToStr(_cursor.getString(_cursor.getColumnIndexOrThrow("tags")));
            _item.chapters = CustomConverters.ChapterConverter.strToChapter(_cursor.getString(_cursor.getColumnIndexOrThrow("chapters")));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when a converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
