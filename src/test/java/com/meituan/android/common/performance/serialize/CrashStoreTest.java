/*
 * Checks that an uncaught exception on a thread is recorded in the crash data once the performance
 * manager is set up with a fixed environment. The crash must carry that environment's uuid and
 * channel, the thread name and a GUID. A crash handed in through storeCrash must land in the
 * tb_store_crash table instead. Both statistics managers are released at the end, whether or not
 * an assertion failed.
 */
package com.meituan.android.common.performance.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.statistics.cpu.CpuStatisticsManager;
import com.meituan.android.common.performance.statistics.crash.CrashEntity;
import com.meituan.android.common.performance.statistics.crash.CrashStatisticsManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class CrashStoreTest {
    @Test
    public void crashesAreStoredInTheCacheDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PerformanceManager.init(app, new DefaultEnvironment(app, "waimai_e", "UU1", "ch1", "tk"), CrashHandler.KEEP);
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("uncaught boom");
            }, "worker");
            worker.start();
            // An uncaught exception's handler runs on the dying thread before it ends, so once
            // join returns the crash has been handled.
            worker.join();

            List<CrashEntity> crashes = CrashDao.getCrashData();
            assertEquals(1, crashes.size());
            CrashEntity crash = crashes.get(0);
            assertTrue(crash.getLog().startsWith("java.lang.IllegalStateException: uncaught boom"));
            assertEquals("UU1", crash.getUuid());
            assertEquals("ch1", crash.getCh());
            // The option JSON begins with the crashing thread's name, here worker.
            assertTrue(crash.getOption(), crash.getOption().startsWith("{\"threadLocalInfo\":\"worker("));
            // 36 characters is the length of a UUID in its usual hyphenated text form.
            assertEquals(36, crash.getGuid().length());

            // A crash the app caught and hands in goes to the stored-crash table.
            CrashStatisticsManager.getInstance().storeCrash(new RuntimeException("caught"), 1, "OrderActivity", true);
            try (Cursor stored = CacheDBHelper.getInstance().query("SELECT log, activity, uuid FROM tb_store_crash")) {
                assertTrue(stored.moveToFirst());
                assertTrue(stored.getString(0).startsWith("java.lang.RuntimeException: caught"));
                assertTrue(stored.getString(1).endsWith("OrderActivity"));
                assertEquals("UU1", stored.getString(2));
                assertEquals(1, stored.getCount());
            }
            // The count is still one, so the stored crash did not add to the uncaught-crash list.
            assertEquals(1, CrashDao.getCrashData().size());
        } finally {
            CrashStatisticsManager.getInstance().release();
            CpuStatisticsManager.getInstance().release();
        }
    }
}
