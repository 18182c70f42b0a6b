/*
 * Maps a CrashEntity's getters onto the store-crash columns and inserts one row through
 * CacheDBHelper.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;

import com.meituan.android.common.performance.statistics.crash.CrashEntity;

/**
 * Static access to tb_store_crash, the crashes that the app caught and handed in.
 */
class StoreCrashDao {
    static boolean addCrashData(CrashEntity crashEntity) {
        ContentValues values = new ContentValues();
        values.put(CacheDBHelper.CRASH_LOG, crashEntity.getLog());
        values.put(CacheDBHelper.CRASH_GUID, crashEntity.getGuid());
        values.put(CacheDBHelper.CRASH_ACTIVITY, crashEntity.getCrashActivityName());
        values.put(CacheDBHelper.CRASH_OPTION, crashEntity.getOption());
        values.put(CacheDBHelper.CRASH_TS, crashEntity.getTs());
        values.put(CacheDBHelper.CRASH_UUID, crashEntity.getUuid());
        values.put(CacheDBHelper.CRASH_VERSION, crashEntity.getcVersion());
        // insert gives -1 on failure, which becomes false. Callers never see the row id.
        return CacheDBHelper.getInstance().insert(CacheDBHelper.STORE_CRASH_TABLE_NAME, values) != -1;
    }
}
