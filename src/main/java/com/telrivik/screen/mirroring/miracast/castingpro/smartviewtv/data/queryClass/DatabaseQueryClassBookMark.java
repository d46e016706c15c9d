/*
 * Stores, lists and clears bookmark rows, each holding a name and an image blob, in the
 * newbookmark table of a shared database helper. Every method gets its database from
 * DatabaseHelperBookmark.getInstance, using the context given at construction. Outcomes are shown
 * to the user as Toast messages, and callers receive plain return values rather than exceptions.
 * Inserts yield the new row id or -1, and reads yield UrlLink objects built from the _id, name and
 * image columns. The bulk delete reports success by counting the rows that remain.
 */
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

public class DatabaseQueryClassBookMark {

    private static final String TABLE_NAME = "newbookmark";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_IMAGE = "image";

    private final Context context;

    public DatabaseQueryClassBookMark(Context context) {
        this.context = context;
    }


    public long insertBookmark(UrlLink urlLink) {
        // Starts at -1 so that a failed insert returns -1 to the caller.
        long rowId = -1;
        // The database is left open; the helper is a shared instance.
        SQLiteDatabase db = DatabaseHelperBookmark.getInstance(context).getWritableDatabase();
        rowId = perform(rowId, db, urlLink);
        return rowId;
    }

    private long perform(long rowId, SQLiteDatabase db, UrlLink urlLink) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, urlLink.getName());
        values.put(COLUMN_IMAGE, urlLink.getImage());
        try {
            // insertOrThrow raises an exception on failure instead of returning -1, so the catch
            // below turns a failed insert into a toast while rowId keeps the -1 passed in.
            rowId = db.insertOrThrow(TABLE_NAME, null, values);
            Toast.makeText(context, "Add to bookmark", Toast.LENGTH_LONG).show();
        } catch (SQLiteException e) {
            Toast.makeText(context, "Operation failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return rowId;
    }


    public List<UrlLink> getAllBookmark() {
        DatabaseHelperBookmark dbHelper = DatabaseHelperBookmark.getInstance(context);
        try (SQLiteDatabase db = dbHelper.getReadableDatabase();
             Cursor cursor = db.query(
                     TABLE_NAME,
                     null,
                     null,
                     null,
                     null,
                     null,
                     null,
                     null
             )) {
            // An empty table leaves moveToFirst false, so the method falls through to the
            // immutable empty list, as it also does after any exception.
            if (cursor != null && cursor.moveToFirst()) {
                List<UrlLink> urlLinks = new ArrayList<>();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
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


    public boolean deleteAllBookmark() {
        boolean isDeleted = false;
        DatabaseHelperBookmark databaseHelper = DatabaseHelperBookmark.getInstance(context);
        try (SQLiteDatabase db = databaseHelper.getWritableDatabase()) {
            db.delete(TABLE_NAME, null, null);
            // Success is judged by counting the rows that remain rather than by delete's return
            // value, so an already empty table also yields true.
            long count = DatabaseUtils.queryNumEntries(db, TABLE_NAME);
            isDeleted = count == 0;
        } catch (SQLiteException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return isDeleted;
    }
}
