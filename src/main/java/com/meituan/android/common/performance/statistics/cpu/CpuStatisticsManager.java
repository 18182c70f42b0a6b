/*
 * Lazily created, process-wide entry point that forwards lifecycle calls to one CpuStatistics.
 * release stops and releases it and clears the singleton, so a later getInstance builds a fresh
 * manager. stopWithConfig releases only when the configuration turns the CPU switch off.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.statistics.ISystemStatusManager;

public class CpuStatisticsManager implements ISystemStatusManager {
    private static volatile CpuStatisticsManager mInstance;

    private boolean mInit = false;

    private CpuStatistics cpuStatistics;

    public CpuStatisticsManager() {
        mInit = false;
        cpuStatistics = new CpuStatistics();
    }

    public static CpuStatisticsManager getInstance() {
        // Double-checked locking; the volatile field makes the published instance visible to other
        // threads.
        if (mInstance == null) {
            synchronized (CpuStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new CpuStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    public double getCpuRate() {
        // Blocks the caller for about 360 ms while sampling.
        return cpuStatistics.getCpuRate();
    }


    @Override
    public void init() {
        cpuStatistics.init();
        mInit = true;
    }

    @Override
    public void release(){
        cpuStatistics.stop();
        cpuStatistics.release();
        mInit = false;
        mInstance = null;
    }

    @Override
    public void start() {
        cpuStatistics.start();
    }

    @Override
    public void stopWithConfig() {
        if (!Configuration.getInstance().getConfig().isCpu()) {
            release();
        }
    }
}
