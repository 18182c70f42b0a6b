/*
 * Opens dppush.db at schema version 1 and defines its one statistics table, an integer id key plus
 * a text log column, which LogDatabase reads and writes.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PushDatabaseHelper extends SQLiteOpenHelper {
    public PushDatabaseHelper(Context context) {
        super(context, "dppush.db", (SQLiteDatabase.CursorFactory) null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics(id INTEGER PRIMARY KEY, log TEXT)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all cached logs, since the table is dropped and recreated empty.
        db.execSQL("DROP TABLE IF EXISTS statistics");
        onCreate(db);
    }
}
