/*
 * Implements the manga table access on a Room database. Inserts and deletes go through prepared
 * statements that bind each Manga field in column order, each inside its own transaction. Reads
 * return a LiveData that runs the full-table query on the database's query executor. It registers
 * an invalidation observer on the manga table, so any later write to that table re-runs the query
 * and pushes a fresh list. A private converter turns each cursor row back into a Manga, using
 * CustomConverters for the tags and chapters columns.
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
import com.telvavio.appkomikindonew.versionbeta.model.Manga;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MangaDao_Impl implements MangaDao {
  // The shared database; all statements, transactions and invalidation tracking go through it.
  private final RoomDatabase __db;

  // Reusable insert statement; compiled from createQuery and rebound per call.
  private final EntityInsertionAdapter __insertionAdapterOfManga;

  // Reusable delete statement keyed only on title.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfManga;

  public MangaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means adding a manga whose title already exists overwrites that row
    // instead of failing, because title is the table's primary key.
    this.__insertionAdapterOfManga = new EntityInsertionAdapter<Manga>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `manga`(`title`,`art`,`url`,`rating`,`summary`,`chapter`,`status`,`author`,`authorUrl`,`tags`,`chapters`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Manga value) {
        // Each nullable field binds SQL NULL rather than calling bindString with null; placeholder
        // numbers 1 to 11 must match the column order in the query above.
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
        if (value.art == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.art);
        }
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        if (value.rating == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rating);
        }
        if (value.summary == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.summary);
        }
        if (value.chapter == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.chapter);
        }
        if (value.status == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.status);
        }
        if (value.author == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.author);
        }
        if (value.authorUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.authorUrl);
        }
        // Tags and chapters are not plain strings in the table, so they are serialized through the
        // converters first; a null result is stored as NULL.
        final String _tmp;
        _tmp = CustomConverters.StringConverter.strToStr(value.tags);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = CustomConverters.ChapterConverter.chapterToStr(value.chapters);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    // Only the title is bound, so deleting removes whatever row has that title, even if the passed
    // object's other fields differ from what is stored.
    this.__deletionAdapterOfManga = new EntityDeletionOrUpdateAdapter<Manga>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `manga` WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Manga value) {
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
      }
    };
  }

  @Override
  public void add(final Manga manga) {
    // The transaction wraps the write so the invalidation tracker sees one committed change; if
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfManga.insert(manga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Manga manga) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfManga.handle(manga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Manga>> all() {
    final String _sql = "SELECT * FROM manga";
    // Zero bind arguments, since the query has no placeholders; the statement is pooled and is
    // released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The work runs on the query executor, not the caller's thread, and the result is delivered
    // through the returned LiveData.
    return new ComputableLiveData<List<Manga>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Manga> compute() {
        // The observer is created lazily on the first compute and registered only once. Because
        // the tracker holds it weakly, this field keeps it alive for as long as the LiveData
        // object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("manga") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any committed change to the manga table marks the data stale, which schedules
              // compute to run again with a fresh query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Pre-sizing to the cursor count avoids list growth; an empty table yields an empty
          // list, not null.
          final List<Manga> _result = new ArrayList<Manga>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comTelvavioAppkomikindonewVersionbetaModelManga(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed even if conversion throws, so the query's resources are not
          // leaked.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object goes back to Room only when this LiveData source is garbage
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  // Builds one Manga from the current cursor row. Each column is looked up by name, and a field is
  // filled only when its column is present.
  private Manga __entityCursorConverter_comTelvavioAppkomikindonewVersionbetaModelManga(
      final Cursor cursor) {
    final Manga _item;
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfArt = cursor.getColumnIndex("art");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    final int _cursorIndexOfSummary = cursor.getColumnIndex("summary");
    final int _cursorIndexOfChapter = cursor.getColumnIndex("chapter");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfAuthor = cursor.getColumnIndex("author");
    final int _cursorIndexOfAuthorUrl = cursor.getColumnIndex("authorUrl");
    final int _cursorIndexOfTags = cursor.getColumnIndex("tags");
    final int _cursorIndexOfChapters = cursor.getColumnIndex("chapters");
    _item = new Manga();
    // getColumnIndex returns -1 when a column is absent from the result; the field then keeps the
    // default value from the Manga constructor instead of throwing.
    if (_cursorIndexOfTitle != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfTitle);
      _item.title = _tmp;
    }
    if (_cursorIndexOfArt != -1) {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfArt);
      _item.art = _tmp_1;
    }
    if (_cursorIndexOfUrl != -1) {
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfUrl);
      _item.url = _tmp_2;
    }
    if (_cursorIndexOfRating != -1) {
      final String _tmp_3;
      _tmp_3 = cursor.getString(_cursorIndexOfRating);
      _item.rating = _tmp_3;
    }
    if (_cursorIndexOfSummary != -1) {
      final String _tmp_4;
      _tmp_4 = cursor.getString(_cursorIndexOfSummary);
      _item.summary = _tmp_4;
    }
    if (_cursorIndexOfChapter != -1) {
      final String _tmp_5;
      _tmp_5 = cursor.getString(_cursorIndexOfChapter);
      _item.chapter = _tmp_5;
    }
    if (_cursorIndexOfStatus != -1) {
      final String _tmp_6;
      _tmp_6 = cursor.getString(_cursorIndexOfStatus);
      _item.status = _tmp_6;
    }
    if (_cursorIndexOfAuthor != -1) {
      final String _tmp_7;
      _tmp_7 = cursor.getString(_cursorIndexOfAuthor);
      _item.author = _tmp_7;
    }
    if (_cursorIndexOfAuthorUrl != -1) {
      final String _tmp_8;
      _tmp_8 = cursor.getString(_cursorIndexOfAuthorUrl);
      _item.authorUrl = _tmp_8;
    }
    // The stored text is passed back through the same converters used on insert, so tags and
    // chapters round-trip between object and column string.
    if (_cursorIndexOfTags != -1) {
      final String _tmp_10;
      _tmp_10 = cursor.getString(_cursorIndexOfTags);
      _item.tags = CustomConverters.StringConverter.strToStr(_tmp_10);
    }
    if (_cursorIndexOfChapters != -1) {
      final String _tmp_12;
      _tmp_12 = cursor.getString(_cursorIndexOfChapters);
      _item.chapters = CustomConverters.ChapterConverter.strToChapter(_tmp_12);
    }
    return _item;
  }
}
