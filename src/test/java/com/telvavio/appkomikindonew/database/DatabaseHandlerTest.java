package com.telvavio.appkomikindonew.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Column 1 of table_info holds the column name; names are joined in table order, each followed
     * by a comma, so a table with columns no and url gives "no,url,".
     */
    private static String columns(SQLiteDatabase db, String table) {
        StringBuilder names = new StringBuilder();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) names.append(c.getString(1)).append(',');
        }
        return names.toString();
    }

    @Test
    public void freshInstallCreatesTheThreeTables() {
        SQLiteDatabase db = new DatabaseHandler(context).getWritableDatabase();
        assertEquals("no,title,type,url,image,score,updatenotif,lastupdatetime,", columns(db, "favorit"));
        assertEquals("no,title,type,url,image,chapter,currenttime,", columns(db, "history"));
        assertEquals("no,url,", columns(db, "latesturlhistory"));
    }

    @Test
    public void versionOneDatabaseIsUpgradedToSix() {
        // The old file is written directly at the handler's database path with only the version 1
        // favorit table and one row, and is closed so the handler opens it fresh.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DatabaseHandler.DATABASE_NAME), null);
        old.execSQL("create table favorit(no integer primary key AUTOINCREMENT, title text null, type text null,url text null, image text null, score text null);");
        old.execSQL("insert into favorit(title) values('Kept')");
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new DatabaseHandler(context).getWritableDatabase();
        // Opening through the handler runs the upgrade from 1 to 6: favorit gains its two newer
        // columns, history and latesturlhistory appear, and the existing row survives.
        assertEquals(6, db.getVersion());
        assertTrue(columns(db, "favorit").endsWith("updatenotif,lastupdatetime,"));
        assertTrue(columns(db, "history").endsWith("chapter,currenttime,"));
        assertEquals("no,url,", columns(db, "latesturlhistory"));
        try (Cursor c = db.rawQuery("select title from favorit", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Kept", c.getString(0));
        }
    }
}
