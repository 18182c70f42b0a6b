/*
 * Reads Linux /proc counters to measure how much CPU this process uses. getAppCpuTime sums this
 * process's user and system ticks, including those of waited-for children, from /proc/<pid>/stat.
 * getTotalCpuTime sums the aggregate first line of /proc/stat. getProcessCpuRate samples both
 * counters twice and divides the deltas, while getAppCpuRate compares process ticks with
 * wall-clock time and keeps its previous sample in appTime and currentTime between calls. A read
 * or parse failure makes a counter return 0.
 */
package com.meituan.android.common.performance.statistics.cpu;

import com.meituan.android.common.performance.utils.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CpuInfo {

    private final String LOG_TAG = "MTPerformance.CpuInfo";

    /**
     * Tick count recorded by the previous getAppCpuRate call; 0 means no baseline has been taken
     * yet.
     */
    private double appTime = 0;

    /**
     * Wall-clock time in ms at which that baseline was taken.
     */
    private long currentTime = 0;

    /**
     * 返回 app cpu 占用比例
     */
    public double getAppCpuRate() {
        // The first call only records the baseline and returns 0; later calls measure against the
        // previous call. Example: 50 more ticks over 1000 ms give 100 * (10 * 50) / 1000 = 50.
        if (appTime != 0) {
            long cpuTime = getAppCpuTime();
            double cpuRate = 100 * (10 * (cpuTime - appTime)) / ((System.currentTimeMillis() - currentTime));
            currentTime = System.currentTimeMillis();
            appTime = cpuTime;
            return cpuRate;
        } else {
            appTime = getAppCpuTime();
            currentTime = System.currentTimeMillis();
            return 0;
        }
    }

    /**
     * 应用cpu所用时间
     */
    public long getAppCpuTime() {
        // Stays null if the file can't be read, so the parsing below throws, is caught, and the
        // method returns 0.
        String[] cpuInfos = null;
        try {
            int pid = android.os.Process.myPid();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            LogUtil.e(LOG_TAG, "CpuInfo - getAppCpuTime :" + e.getMessage(), e);
        }

        long appCpuTime = 0;
        try {
            // Indices 13 to 16 of the space-separated stat line are utime, stime, cutime and
            // cstime.
            long utime = Long.parseLong(cpuInfos[13]);
            long stime = Long.parseLong(cpuInfos[14]);
            long cutime = Long.parseLong(cpuInfos[15]);
            long cstime = Long.parseLong(cpuInfos[16]);

            appCpuTime = stime + utime + cutime + cstime;
        } catch (Throwable e) {
            LogUtil.e(this.getClass().getSimpleName(), e.toString());
        }
        return appCpuTime;
    }

    public double getProcessCpuRate() {
        double totalCpuTime1 = getTotalCpuTime();
        double processCpuTime1 = getAppCpuTime();
        try {
            // The 360 ms pause blocks the calling thread; both counters are read again after it,
            // so both deltas cover the same interval.
            Thread.sleep(360);
        } catch (Throwable e) {
            LogUtil.e(this.getClass().getSimpleName(), e.toString());
        }
        double totalCpuTime2 = getTotalCpuTime();
        double processCpuTime2 = getAppCpuTime();
        double cpuRate = 0;
        double totalDelta = totalCpuTime2 - totalCpuTime1;
        if (totalDelta != 0) {
            // Share of all CPU ticks spent by this process: 9 process ticks out of 36 total give
            // 25. A zero total delta leaves the rate at 0.
            cpuRate = 100 * (processCpuTime2 - processCpuTime1) / totalDelta;
        }
        return cpuRate;
    }

    /**
     * 总CPU所用时间
     */

    public long getTotalCpuTime() {// 获取系统总CPU使用时间
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            LogUtil.e(LOG_TAG, "CpuInfo - getTotalCpuTime :" + e.getMessage(), e);
        }

        long totalCpu = 0;
        try {
            // The line begins with "cpu" and two spaces, so splitting on single spaces leaves an
            // empty token at index 1 and the counters start at index 2.
            long user = Long.parseLong(cpuInfos[2]);
            long nice = Long.parseLong(cpuInfos[3]);
            long system = Long.parseLong(cpuInfos[4]);
            long idle = Long.parseLong(cpuInfos[5]);
            long ioWait = Long.parseLong(cpuInfos[6]);
            long irq = Long.parseLong(cpuInfos[7]);
            long softirq = Long.parseLong(cpuInfos[8]);

            totalCpu = user + nice + system + idle + ioWait + irq + softirq;
        } catch (Throwable e) {
            LogUtil.e(this.getClass().getSimpleName(), e.toString());
        }
        return totalCpu;
    }

}
