package com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.queryClass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.widget.Toast;

import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Database.DatabaseHelperBookmark;
import com.telrivik.screen.mirroring.miracast.castingpro.smartviewtv.data.Features.CreateUrlLinks.UrlLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * History rows hold a visited url as name and an image blob in "history"; errors are shown as
 * Toasts instead of being thrown.
 */
public class DatabaseQueryClass {

    private static final String TABLE_NAME = "history";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_IMAGE = "image";

    private final Context context;

    public DatabaseQueryClass(Context context) {
        this.context = context;
    }


    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insertHistory(UrlLink urlLink) {
        long rowId = -1;
        // The database is left open; the helper is a shared instance.
        SQLiteDatabase db = DatabaseHelperBookmark.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, urlLink.getName());
        values.put(COLUMN_IMAGE, urlLink.getImage());
        try {
            rowId = db.insertOrThrow(TABLE_NAME, null, values);
        } catch (SQLiteException e) {
            Toast.makeText(context, "Operation failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return rowId;
    }


    /**
     * Rows come oldest first (by id); the history screen reverses them to show the newest first.
     */
    public List<UrlLink> getAllHistory() {
        DatabaseHelperBookmark dbHelper = DatabaseHelperBookmark.getInstance(context);
        try (SQLiteDatabase db = dbHelper.getReadableDatabase();
             Cursor cursor = db.query(
                     TABLE_NAME,
                     null,
                     null,
                     null,
                     null,
                     null,
                     COLUMN_ID + " ASC",
                     null
             )) {
            // An empty table or any exception yields an immutable empty list, never null.
            if (cursor != null && cursor.moveToFirst()) {
                List<UrlLink> urlLinks = new ArrayList<>();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    String name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                    byte[] image = cursor.getBlob(cursor.getColumnIndex(COLUMN_IMAGE));
                    urlLinks.add(new UrlLink(id, name, image));
                } while (cursor.moveToNext());
                return urlLinks;
            }
        } catch (Exception e) {
            Toast.makeText(context, "Operation failed", Toast.LENGTH_SHORT).show();
        }
        return Collections.emptyList();
    }


    /**
     * True when the table is empty afterwards, so an already-empty table also returns true.
     */
    public boolean deleteAllHistory() {
        boolean isDeleted = false;
        DatabaseHelperBookmark databaseHelper = DatabaseHelperBookmark.getInstance(context);
        try (SQLiteDatabase db = databaseHelper.getWritableDatabase()) {
            db.delete(TABLE_NAME, null, null);
            long count = DatabaseUtils.queryNumEntries(db, TABLE_NAME);
            isDeleted = count == 0;
        } catch (SQLiteException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return isDeleted;
    }
}
