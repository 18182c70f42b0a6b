/*
 * Maps CrashEntity objects to and from rows of tb_crash through the shared CacheDBHelper instance.
 * addCrashData writes one row per entity, getCrashData reads every row back into new entities, and
 * deleteCrashData empties the table. Column names come from the helper's constants, so the schema
 * is defined in one class.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.crash.CrashEntity;

import java.util.ArrayList;
import java.util.List;

class CrashDao
{
    /**
     * Captured once when the class loads, so later calls keep using this helper even after
     * CacheDBHelper.release().
     */
    private static CacheDBHelper mDB = CacheDBHelper.getInstance();

    /**
     * Returns false only for a null entity; otherwise it returns true, even when the insert itself
     * returned -1.
     */
    public static boolean addCrashData(CrashEntity crashEntity)
    {
        if (crashEntity == null)
        {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(CacheDBHelper.CRASH_LOG, crashEntity.getLog());
        contentValues.put(CacheDBHelper.CRASH_GUID, crashEntity.getGuid());
        contentValues.put(CacheDBHelper.CRASH_ACTIVITY, crashEntity.getCrashActivityName());
        contentValues.put(CacheDBHelper.CRASH_VERSION, crashEntity.getcVersion());
        contentValues.put(CacheDBHelper.CRASH_OPTION, crashEntity.getOption());
        contentValues.put(CacheDBHelper.CRASH_TS, crashEntity.getTs());
        contentValues.put(CacheDBHelper.CRASH_CH, crashEntity.getCh());
        contentValues.put(CacheDBHelper.CRASH_CITY, crashEntity.getCity());
        contentValues.put(CacheDBHelper.CRASH_OS, crashEntity.getOs());
        contentValues.put(CacheDBHelper.CRASH_NET, crashEntity.getNet());
        contentValues.put(CacheDBHelper.CRASH_UUID, crashEntity.getUuid());
        mDB.insert(CacheDBHelper.CRASH_TABLE_NAME, contentValues);
        return true;
    }

    /**
     * A null where clause deletes every row, and the helper's row count is ignored.
     */
    public static boolean deleteCrashData()
    {
        mDB.delete(CacheDBHelper.CRASH_TABLE_NAME, null, null);
        return true;
    }

    public static List<CrashEntity> getCrashData()
    {
        List<CrashEntity> list = new ArrayList<CrashEntity>();
        Cursor cursor = null;
        try
        {
            // The order of this projection fixes the cursor indexes used below (0 is log, 5 is ts,
            // 7 is city, 10 is uuid), so changing one means changing the other.
            cursor = mDB.query(CacheDBHelper.CRASH_TABLE_NAME, new String[]{CacheDBHelper.CRASH_LOG, CacheDBHelper.CRASH_GUID, CacheDBHelper.CRASH_ACTIVITY, CacheDBHelper.CRASH_VERSION, CacheDBHelper.CRASH_OPTION, CacheDBHelper.CRASH_TS, CacheDBHelper.CRASH_CH, CacheDBHelper.CRASH_CITY, CacheDBHelper.CRASH_OS, CacheDBHelper.CRASH_NET, CacheDBHelper.CRASH_UUID}, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst())
            {
                do
                {
                    CrashEntity entity = new CrashEntity();
                    entity.setLog(cursor.getString(0));
                    entity.setGuid(cursor.getString(1));
                    entity.setCrashActivityName(cursor.getString(2));
                    entity.setcVersion(cursor.getString(3));
                    // A null or empty option is skipped, so the entity keeps whatever option it
                    // was built with.
                    if (!TextUtils.isEmpty((cursor.getString(4))))
                    {
                        entity.setOption(cursor.getString(4));
                    }
                    entity.setTs(cursor.getLong(5));

                    entity.setCh(cursor.getString(6));
                    entity.setCity(cursor.getLong(7));
                    entity.setOs(cursor.getString(8));
                    entity.setNet(cursor.getString(9));
                    entity.setUuid(cursor.getString(10));

                    list.add(entity);
                } while (cursor.moveToNext());
            }
        }
        catch (Throwable t)
        {
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        // Never null: an empty table gives an empty list, and an exception mid-read returns the
        // entities gathered up to that point.
        return list;
    }
}
