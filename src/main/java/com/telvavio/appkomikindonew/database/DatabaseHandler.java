/*
 * Creates and migrates the SQLite database komikindo.db through SQLiteOpenHelper, which calls
 * onCreate on first open and onUpgrade when the stored version is below 6. onCreate builds the
 * favorit, history and latesturlhistory tables with all their columns at once. onUpgrade picks one
 * branch by the old version and runs only the steps that version lacks, reusing the shared ALTER
 * constants.
 */
package com.telvavio.appkomikindonew.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "komikindo.db";
    /**
     * Each ALTER adds one column with a default, so existing rows read null or 0 for it.
     */
    private static final String DATABASE_CREATE_add_table_version3 = "ALTER TABLE history ADD COLUMN currenttime date DEFAULT null";
    private static final String DATABASE_CREATE_add_table_version4 = "ALTER TABLE favorit ADD COLUMN updatenotif integer DEFAULT  0";
    private static final String DATABASE_CREATE_add_table_version5 = "ALTER TABLE favorit ADD COLUMN lastupdatetime date DEFAULT null";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion, so
     * onUpgrade needs a matching branch.
     */
    private static final int DATABASE_VERSION = 6;
    public DatabaseHandler(Context context) {super(context, DATABASE_NAME, null, DATABASE_VERSION);}
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Includes updatenotif and lastupdatetime directly, which upgraded databases get through
        // ALTER statements instead.
        String create = "create table favorit(no integer primary key AUTOINCREMENT, title text null, type text null,url text null, image text null, score text null,updatenotif integer DEFAULT  0,lastupdatetime date DEFAULT null);";
        Log.d("Data", "onCreate: " + create);
        db.execSQL(create);
        // Includes currenttime directly; upgrades from versions below 3 add it by ALTER.
        String create2 = "create table history(no integer primary key AUTOINCREMENT, title text null, type text null,url text null, image text null, chapter text null,currenttime date DEFAULT null);";
        Log.d("Data", "onCreate: " + create2);
        db.execSQL(create2);
        String create3 = "create table latesturlhistory(no integer primary key AUTOINCREMENT, url text null);";
        Log.d("Data", "onCreate: " + create3);
        db.execSQL(create3);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // favorit is altered but not created here, so it must already exist; history is created
        // without currenttime first, and the version-3 ALTER must follow it because that ALTER
        // targets history.
        if (oldVersion < 2) {
            String create2 = "create table history(no integer primary key AUTOINCREMENT, title text null, type text null,url text null, image text null, chapter text null);";
            Log.d("Data", "onCreate: " + create2);
            db.execSQL(create2);

            db.execSQL(DATABASE_CREATE_add_table_version3);
            db.execSQL(DATABASE_CREATE_add_table_version4);
            db.execSQL(DATABASE_CREATE_add_table_version5);

            String create3 = "create table latesturlhistory(no integer primary key AUTOINCREMENT, url text null);";
            Log.d("Data", "onCreate: " + create3);
            db.execSQL(create3);
        } else if (oldVersion == 2) {
            db.execSQL(DATABASE_CREATE_add_table_version3);
            db.execSQL(DATABASE_CREATE_add_table_version4);
            db.execSQL(DATABASE_CREATE_add_table_version5);

            String create3 = "create table latesturlhistory(no integer primary key AUTOINCREMENT, url text null);";
            Log.d("Data", "onCreate: " + create3);
            db.execSQL(create3);
        } else if (oldVersion == 3) {
            db.execSQL(DATABASE_CREATE_add_table_version4);
            db.execSQL(DATABASE_CREATE_add_table_version5);

            String create3 = "create table latesturlhistory(no integer primary key AUTOINCREMENT, url text null);";
            Log.d("Data", "onCreate: " + create3);
            db.execSQL(create3);
        } else if (oldVersion == 4) {
            db.execSQL(DATABASE_CREATE_add_table_version5);
            String create3 = "create table latesturlhistory(no integer primary key AUTOINCREMENT, url text null);";
            Log.d("Data", "onCreate: " + create3);
            db.execSQL(create3);
        } else if (oldVersion == 5) {
            String create3 = "create table latesturlhistory(no integer primary key AUTOINCREMENT, url text null);";
            Log.d("Data", "onCreate: " + create3);
            db.execSQL(create3);
        }
    }
}
