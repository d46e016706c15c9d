package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shared helper for the browser's database: DatabaseQueryClassBookMark reads and writes its
 * "newbookmark" table, DatabaseQueryClass its "history" table, both of the same columns.
 */
public class DatabaseHelperBookmark extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "browser.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "newbookmark";
    private static final String HISTORY_TABLE_NAME = "history";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_IMAGE = "image";

    private static DatabaseHelperBookmark databaseHelper;

    private DatabaseHelperBookmark(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * One instance per process, bound to the application context.
     */
    public static synchronized DatabaseHelperBookmark getInstance(Context context) {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelperBookmark(context.getApplicationContext());
        }
        return databaseHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[] {TABLE_NAME, HISTORY_TABLE_NAME}) {
            db.execSQL("CREATE TABLE " + table + " ("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NAME + " TEXT, "
                    + COLUMN_IMAGE + " BLOB)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLE_NAME);
        onCreate(db);
    }
}
