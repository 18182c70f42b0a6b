/*
 * Copies every AnrEntity field into its ANR column and inserts one row through CacheDBHelper.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;

import com.meituan.android.common.performance.statistics.anr.AnrEntity;

/**
 * Static access to tb_anr.
 */
class AnrDao {
    /**
     * Returns true when insert gives a row id. SQLite's failure value of -1 becomes false.
     */
    static boolean addAnrData(AnrEntity anr) {
        ContentValues values = new ContentValues();
        // A null string field is stored as SQL NULL.
        values.put(CacheDBHelper.ANR_MAIN, anr.main);
        values.put(CacheDBHelper.ANR_OTHER, anr.other);
        values.put(CacheDBHelper.ANR_TRACE, anr.trace);
        values.put(CacheDBHelper.ANR_DESC, anr.desc);
        values.put(CacheDBHelper.ANR_ERROR, anr.error);
        values.put(CacheDBHelper.ANR_ACTIVITY, anr.activity);
        values.put(CacheDBHelper.ANR_GUID, anr.guid);
        values.put(CacheDBHelper.ANR_VERSION, anr.version);
        values.put(CacheDBHelper.ANR_C_ACTIVITY, anr.activitys);
        values.put(CacheDBHelper.ANR_UUID, anr.uuid);
        values.put(CacheDBHelper.ANR_NET, anr.net);
        values.put(CacheDBHelper.ANR_CITY, anr.city);
        values.put(CacheDBHelper.ANR_CH, anr.ch);
        values.put(CacheDBHelper.ANR_TS, anr.ts);
        return CacheDBHelper.getInstance().insert(CacheDBHelper.ANR_TABLE_NAME, values) != -1;
    }
}
