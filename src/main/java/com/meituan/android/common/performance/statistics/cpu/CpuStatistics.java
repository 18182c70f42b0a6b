/*
 * Samples this process's CPU rate on the shared monitor thread and caches each sample as a
 * CpuEntity under the "cpu" key. start sets mIsRunning and registers the instance with
 * MonitorThreadM. The thread then calls onExecute, which checks the server configuration, the
 * sampling decision and the CPU switch, and stores samples on a schedule measured from the
 * configured start time. needExecuteNext mirrors mIsRunning, so clearing the flag in onExecute or
 * stop ends the polling.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.android.common.performance.thread.MonitorThreadM;
import com.meituan.android.common.performance.utils.AppUtil;
import com.meituan.android.common.performance.utils.LogUtil;

public class CpuStatistics extends AbstractSystemStatusStatistics implements MonitorThreadM.MonitorListener {

    private final static String TAG = "CpuStatistics";

    /**
     * Volatile because start and stop write it while the monitor thread reads it.
     */
    private volatile boolean mIsRunning = false;

    private CpuInfo mCpuInfo;


    /********************************** CPU begin ************************************************/


    public CpuStatistics() {
        mCpuInfo = new CpuInfo();
    }

    private void storeCpu(long offset, double result) {
        CpuEntity entity = new CpuEntity();
        entity.setOffset(offset);
        entity.setVal(result);
        mCache.addData(entity);
    }

    public double getCpuRate() {
        // Each call blocks for about 360 ms inside getProcessCpuRate before AppUtil.convert shapes
        // the value.
        return AppUtil.convert(mCpuInfo.getProcessCpuRate());
    }


    /********************************** CPU end ************************************************/


    @Override
    public void init() {
        super.init();
        mCache.setJsonKey("cpu");
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public boolean needExecuteNext() {
        return mIsRunning;
    }

    @Override
    public boolean onExecute() {
        if (!mIsRunning) {
            return false;
        }
        // If the server config hasn't been fetched yet, this sample is skipped but mIsRunning
        // stays true, so later calls try again.
        if (!Configuration.getInstance().getIsGetServerConfig()) {
            return false;
        }
        // A missed sample draw or a disabled CPU switch ends collection for good by clearing the
        // flag.
        if (!Configuration.getInstance().isSampleHit()) {
            mIsRunning = false;
            return false;
        }
        if (!Configuration.getInstance().getConfig().isCpu()) {
            mIsRunning = false;
            return false;
        }

        try {

            long startTime = Configuration.getInstance().getStartTime();
            long currentTime = System.currentTimeMillis();
            long duration = currentTime - startTime;
            //如果2分钟之后，那么就停止cpu采集
            if (duration > 120 * 1000) {
                mIsRunning = false;
                return false;
            }

            // The rate is measured on every call, even when the schedule below doesn't store it.
            double cpuRate = getCpuRate();
            // Up to 1 s, samples are stored at offset 0. Up to 31 s, they are stored when the
            // elapsed whole seconds are a multiple of 3, and after that on multiples of 10. For
            // example, 9,200 ms gives seconds 9 and offset 9000, while 7,400 ms gives 7 and stores
            // nothing.
            if (duration <= 1000) {
                storeCpu(0, cpuRate);
                return true;
            }
            if (duration <= 31 * 1000) {
                long seconds = duration / 1000;
                if (seconds % 3 == 0) {
                    storeCpu(seconds * 1000, cpuRate);
                }
                return true;
            }

            long seconds = duration / 1000;
            if (seconds % 10 == 0) {
                storeCpu(seconds * 1000, cpuRate);
            }
            return true;

        } catch (Throwable e) {
            // Any failure ends collection rather than retrying.
            mIsRunning = false;
            LogUtil.e(TAG, "CpuStatistics - execute : " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean start() {
        mIsRunning = true;
        if (!isRunning()) {
            mIsRunning = false;
            return false;
        }
        MonitorThreadM thread = MonitorThreadM.getInstance();
        thread.add(this);
        thread.judgeStart();

        return true;
    }

    @Override
    public boolean stop() {
        mIsRunning = false;
        MonitorThreadM thread = MonitorThreadM.getInstance();
        thread.add(this);
        thread.judgeStop();
        return true;
    }
}
