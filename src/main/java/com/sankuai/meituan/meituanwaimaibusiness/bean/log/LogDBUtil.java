/*
 * Pages through the logs table for upload: findLogByPage reads the oldest entries in id order, and
 * after they are sent deleteOldest removes that many from the same end. The two calls are meant to
 * be paired with the size of the list findLogByPage returned. Entries inserted between the two
 * calls get higher ids and so are not deleted.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.log;

import android.database.Cursor;

import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBManager;

import java.util.ArrayList;

/**
 * Reads the logs table.
 */
public final class LogDBUtil {
    /** Entries sent in one upload. */
    static final int PAGE_SIZE = 50;

    private LogDBUtil() {
    }

    /**
     * The oldest PAGE_SIZE entries.
     */
    public static ArrayList<Log> findLogByPage() {
        ArrayList<Log> logs = new ArrayList<>();
        // The cursor indexes below follow the column order of this SELECT.
        Cursor c = DBManager.getInstance().getReadableDatabase().rawQuery(
                "SELECT wmPoiId, code, action, category, acctId, info, result, time FROM logs ORDER BY id LIMIT ?",
                new String[]{String.valueOf(PAGE_SIZE)});
        try {
            while (c.moveToNext()) {
                logs.add(new Log(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getLong(7)));
            }
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            c.close();
        }
        return logs;
    }

    /**
     * Drops the oldest count entries, the ones findLogByPage gave.
     */
    public static void deleteOldest(int count) {
        // A count of 0 deletes nothing; a count above the row count deletes every entry, and by
        // SQLite's rule a negative LIMIT has no limit, so every entry goes.
        DBManager.getInstance().getWritableDatabase().execSQL(
                "DELETE FROM logs WHERE id IN (SELECT id FROM logs ORDER BY id LIMIT ?)", new Object[]{count});
    }
}
