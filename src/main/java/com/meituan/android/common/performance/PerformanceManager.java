/*
 * Static entry point of the performance SDK. init stores the application context, the environment
 * and the crash strategy for other code to read through the getters. It then restarts the start
 * time, registers the activity tracker, and inits and starts the crash manager and then the CPU
 * manager. onServerConfig installs the server's config before it tells the managers to stop what
 * that config turns off.
 */
package com.meituan.android.common.performance;

import android.app.Application;
import android.content.Context;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.common.PerfConfig;
import com.meituan.android.common.performance.serialize.Environment;
import com.meituan.android.common.performance.statistics.cpu.CpuStatisticsManager;
import com.meituan.android.common.performance.statistics.crash.CrashStatisticsManager;
import com.meituan.android.common.performance.utils.ActivityUtil;

/**
 * The performance SDK's entry: init starts crash capture and CPU sampling for the app;
 * onServerConfig hands in the statistics config that the host got from its server.
 */
public final class PerformanceManager {
    private static Context context;
    private static Environment environment;
    private static int strategy;

    public static void init(Context appContext, Environment env, int crashStrategy) {
        // Keeps the application context, never the passed component, so the static does not hold a
        // short-lived activity or service.
        context = appContext.getApplicationContext();
        environment = env;
        strategy = crashStrategy;
        // Overwrites the time Configuration took at class load, so the start time is the moment of
        // this call.
        Configuration.getInstance().setStartTime(System.currentTimeMillis());
        // Only an Application can register lifecycle callbacks, so activity tracking is skipped if
        // the context is anything else.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityUtil());
        }
        CrashStatisticsManager.getInstance().init();
        CrashStatisticsManager.getInstance().start();
        CpuStatisticsManager.getInstance().init();
        CpuStatisticsManager.getInstance().start();
    }

    public static void onServerConfig(PerfConfig config) {
        // Runs first, so the new config is already in force when the managers' stopWithConfig is
        // called.
        Configuration.getInstance().setConfig(config);
        CpuStatisticsManager.getInstance().stopWithConfig();
        CrashStatisticsManager.getInstance().stopWithConfig();
    }

    public static Context getContext() {
        return context;
    }

    public static Environment getEnvironment() {
        return environment;
    }

    public static int getStrategy() {
        return strategy;
    }
}
