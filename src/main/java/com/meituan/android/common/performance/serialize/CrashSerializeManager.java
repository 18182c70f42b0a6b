/*
 * Persists batches of crash and ANR entities to the local database, routing each crash to
 * StoreCrashDao or CrashDao by its stored flag and each ANR to AnrDao. startSerialize either
 * writes on the calling thread or queues the write on a private single-thread executor.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.report.PerfData;
import com.meituan.android.common.performance.statistics.anr.AnrEntity;
import com.meituan.android.common.performance.statistics.crash.CrashEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

class CrashSerializeManager
{
    private static final String LOG_TAG = "CrashSerializeManager";
    /**
     * One worker thread, so queued batches are written one at a time in the order they were
     * submitted.
     */
    private ExecutorService singlePool = Executors.newSingleThreadExecutor();

    /**
     * Writes crash entries (stored ones to their own table) and ANR entries to the database.
     */
    final void storeData(final PerfData crashInfos, final PerfData anrInfos)
    {
        //crash
        if (crashInfos != null)
        {
            // Each element is cast to CrashEntity; if get throws JSONException that element is
            // skipped and the loop goes on.
            for (int i = 0; i < crashInfos.mData.length(); i++)
            {
                try
                {

                    CrashEntity crashEntity = (CrashEntity) crashInfos.mData.get(i);
                    if (crashEntity.isStored())
                    {
                        StoreCrashDao.addCrashData(crashEntity);
                    }
                    else
                    {
                        CrashDao.addCrashData(crashEntity);
                    }
                }
                catch (JSONException e)
                {
                }
            }
        }
        //anr
        if (anrInfos != null)
        {
            for (int i = 0; i < anrInfos.mData.length(); i++)
            {
                try
                {
                    AnrEntity anrEntity = (AnrEntity) anrInfos.mData.get(i);
                    AnrDao.addAnrData(anrEntity);
                }
                catch (JSONException e)
                {
                }
            }
        }
    }

    /**
     * With isCrash true the writes finish on the caller's thread before this returns; otherwise it
     * returns at once and storeData runs later on singlePool.
     */
    public void startSerialize(final PerfData crashInfos, final PerfData anrInfos, boolean isCrash)
    {
        if (isCrash)
        {
            storeData(crashInfos, anrInfos);
        }
        else
        {
            singlePool.submit(new Runnable()
            {
                @Override
                public void run()
                {
                    storeData(crashInfos, anrInfos);
                }
            });
        }
    }
}
