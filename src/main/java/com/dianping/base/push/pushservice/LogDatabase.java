/*
 * Keeps a small on-device cache of log strings in the statistics table that PushDatabaseHelper
 * creates. saveLog appends an entry and removes one once 15 are stored, loadLogs reads every
 * entry, and clearLogs deletes them all. Each method locks on the instance, opens the database and
 * closes both cursor and database in finally, so calls on one instance never overlap. Errors are
 * swallowed, leaving a partial or empty list, or no change.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class LogDatabase {
    private static final String TAG = LogDatabase.class.getSimpleName();
    private PushDatabaseHelper dbHelper;

    public LogDatabase(Context context) {
        this.dbHelper = new PushDatabaseHelper(context);
    }

    public final ArrayList<String> loadLogs() {
        synchronized (this) {
            ArrayList<String> logs = new ArrayList<>();
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = this.dbHelper.getWritableDatabase();
                cursor = database.rawQuery("SELECT * FROM statistics", null);
                while (cursor.moveToNext()) {
                    logs.add(cursor.getString(cursor.getColumnIndex("log")));
                }
            } catch (Exception e) {
                e.toString();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return logs;
        }
    }

    public final void saveLog(String log) {
        synchronized (this) {
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = this.dbHelper.getWritableDatabase();
                cursor = database.rawQuery("SELECT * FROM statistics", null);
                // Drop the oldest entry once the cache holds 15 logs
                if (cursor.getCount() >= 15 && cursor.moveToFirst()) {
                    // Only the first row returned is removed per call, so the count holds steady
                    // at the cap: with 15 rows, one is deleted and one inserted, still 15.
                    database.delete("statistics", "id = ?", new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex("id")))});
                }
                // The transaction covers only the insert. endTransaction in finally commits when
                // setTransactionSuccessful was reached and rolls back otherwise; its exception is
                // ignored because it throws when no transaction was begun, as when the query above
                // failed.
                database.beginTransaction();
                // The null id lets SQLite assign the INTEGER PRIMARY KEY.
                database.execSQL("INSERT INTO statistics VALUES(null, ?)", new Object[]{log});
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.toString();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    try {
                        database.endTransaction();
                    } catch (Exception e) {
                    }
                    database.close();
                }
            }
        }
    }

    public final void clearLogs() {
        synchronized (this) {
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = this.dbHelper.getWritableDatabase();
                cursor = database.rawQuery("SELECT * FROM statistics", null);
                // Rows are deleted one by one using ids from the open cursor, so a failure midway
                // leaves the remaining rows stored.
                while (cursor.moveToNext()) {
                    database.delete("statistics", "id = ?", new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex("id")))});
                }
            } catch (Exception e) {
                e.toString();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
        }
    }
}
