/*
 * Provides the Room database holding the manga and novel tables. createOpenHelper supplies the
 * schema for version 3: table creation, dropping, open hooks and a post-migration check that
 * compares each table's actual columns with the expected ones. The invalidation tracker watches
 * both tables, which lets DAO LiveData queries refresh after writes. The two DAOs are created
 * lazily, one per database instance, through double-checked locking.
 */
package com.telvavio.appkomikindonew.versionbeta.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MangaDatabase_Impl extends MangaDatabase {
  // Volatile so the unsynchronized null check in mangaDao sees a fully constructed DAO published
  // by another thread.
  private volatile MangaDao _mangaDao;

  private volatile NovelDao _novelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version; opening a file with a different stored version makes Room look
    // for a migration or fall back as configured.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manga` (`title` TEXT NOT NULL, `art` TEXT, `url` TEXT, `rating` TEXT, `summary` TEXT, `chapter` TEXT, `status` TEXT, `author` TEXT, `authorUrl` TEXT, `tags` TEXT, `chapters` TEXT, PRIMARY KEY(`title`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `novel` (`title` TEXT NOT NULL, `art` TEXT, `description` TEXT, `author` TEXT, `status` TEXT, `rating` TEXT, `url` TEXT, `tags` TEXT, `chapters` TEXT, PRIMARY KEY(`title`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Storing this identity hash lets later opens compare it with the first hash passed at the
        // end of the constructor and detect a schema that does not match this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f888ea695f6d0d5615e7890318ba4512\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table is left for Room to manage.
        _db.execSQL("DROP TABLE IF EXISTS `manga`");
        _db.execSQL("DROP TABLE IF EXISTS `novel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored and change tracking is set up before user callbacks run,
        // so those callbacks can already use the tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After a migration, the real table layout is read back and compared with the expected one;
      // any difference throws IllegalStateException with both layouts rather than running on a
      // mismatched schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsManga = new HashMap<String, TableInfo.Column>(11);
        // The arguments are the column name, its type, whether it is NOT NULL, and its position in
        // the primary key, with 0 meaning not part of the key; title is the sole key column.
        _columnsManga.put("title", new TableInfo.Column("title", "TEXT", true, 1));
        _columnsManga.put("art", new TableInfo.Column("art", "TEXT", false, 0));
        _columnsManga.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsManga.put("rating", new TableInfo.Column("rating", "TEXT", false, 0));
        _columnsManga.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsManga.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0));
        _columnsManga.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsManga.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsManga.put("authorUrl", new TableInfo.Column("authorUrl", "TEXT", false, 0));
        _columnsManga.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsManga.put("chapters", new TableInfo.Column("chapters", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManga = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManga = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManga = new TableInfo("manga", _columnsManga, _foreignKeysManga, _indicesManga);
        final TableInfo _existingManga = TableInfo.read(_db, "manga");
        if (! _infoManga.equals(_existingManga)) {
          throw new IllegalStateException("Migration didn't properly handle manga(com.telvavio.appkomikindonew.versionbeta.model.Manga).\n"
                  + " Expected:\n" + _infoManga + "\n"
                  + " Found:\n" + _existingManga);
        }
        final HashMap<String, TableInfo.Column> _columnsNovel = new HashMap<String, TableInfo.Column>(9);
        _columnsNovel.put("title", new TableInfo.Column("title", "TEXT", true, 1));
        _columnsNovel.put("art", new TableInfo.Column("art", "TEXT", false, 0));
        _columnsNovel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsNovel.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsNovel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsNovel.put("rating", new TableInfo.Column("rating", "TEXT", false, 0));
        _columnsNovel.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsNovel.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsNovel.put("chapters", new TableInfo.Column("chapters", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNovel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNovel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNovel = new TableInfo("novel", _columnsNovel, _foreignKeysNovel, _indicesNovel);
        final TableInfo _existingNovel = TableInfo.read(_db, "novel");
        if (! _infoNovel.equals(_existingNovel)) {
          throw new IllegalStateException("Migration didn't properly handle novel(com.telvavio.appkomikindonew.versionbeta.model.Novel).\n"
                  + " Expected:\n" + _infoNovel + "\n"
                  + " Found:\n" + _existingNovel);
        }
      }
    }, "f888ea695f6d0d5615e7890318ba4512", "dc6353e7929f0db468798bbe19cc0678");
    // The file name and the callback above come from the builder configuration, and the helper
    // itself is made by the configured factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Table names listed here are the only ones whose changes reach observers such as the LiveData
    // in MangaDao_Impl.
    return new InvalidationTracker(this, "manga","novel");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming are blocking disk work, so calling this on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `manga`");
      _db.execSQL("DELETE FROM `novel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so deleted pages are flushed from the
      // write-ahead log before vacuuming.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if the caller still holds an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MangaDao mangaDao() {
    // The fast path skips locking once the DAO exists; the second null check inside the lock stops
    // two threads from each creating one.
    if (_mangaDao != null) {
      return _mangaDao;
    } else {
      synchronized(this) {
        if(_mangaDao == null) {
          _mangaDao = new MangaDao_Impl(this);
        }
        return _mangaDao;
      }
    }
  }

  @Override
  public NovelDao novelDao() {
    // Same lazy, one-per-database creation as mangaDao, sharing the lock on this object.
    if (_novelDao != null) {
      return _novelDao;
    } else {
      synchronized(this) {
        if(_novelDao == null) {
          _novelDao = new NovelDao_Impl(this);
        }
        return _novelDao;
      }
    }
  }
}
