/*
 * Lazily created singleton that owns a CrashStatistics built from PerformanceManager's context and
 * forwards init, start and release to it. release unregisters the handler, releases the statistics
 * and clears the singleton, so a later getInstance starts over. storeCrash records a Throwable
 * caught elsewhere by turning its stack trace into the crash log.
 */
package com.meituan.android.common.performance.statistics.crash;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.statistics.ISystemStatusManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashStatisticsManager implements ISystemStatusManager {

    private static volatile CrashStatisticsManager mInstance;

    private boolean mInit = false;

    private CrashStatistics crashStatistics;

    private CrashStatisticsManager() {
        mInit = false;
        // The context read at the first getInstance is kept for this instance's lifetime.
        crashStatistics = new CrashStatistics(PerformanceManager.getContext());
    }

    public static CrashStatisticsManager getInstance() {
        if (mInstance == null) {
            synchronized (CrashStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new CrashStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init() {
        mInit = true;
        crashStatistics.init();
    }

    @Override
    public void release() {
        crashStatistics.stop();
        crashStatistics.release();
        mInit = false;
        mInstance = null;
    }

    @Override
    public void start() {
        crashStatistics.start();
    }

    /**
     * Crash capture does not depend on a configuration switch here; this does nothing.
     */
    @Override
    public void stopWithConfig() {

    }

    public void storeCrash(Throwable throwable, int threadId, String crashActivityName, boolean isForeground) {
        StringWriter stringWriter = new StringWriter();
        // printStackTrace writes the full trace, including causes, into the string used as the
        // log.
        throwable.printStackTrace(new PrintWriter(stringWriter));
        // The empty threadLocalInfo keeps the environment's option unchanged, the missing guid
        // triggers a generated UUID, and the entity is marked as stored.
        crashStatistics.storeCrash(stringWriter.toString(), PerformanceManager.getEnvironment(), crashActivityName, "", isForeground, true);
    }
}
