/*
 * Gives the app a signature and the real pid, then asks an Environment for the device UUID while a
 * UuidServer runs. Next it initialises monitoring and turns CPU sampling on through a server
 * config before reading the CPU rate. Finally it crashes one worker thread and prints every crash
 * record as JSON.
 */
package com.meituan.android.common.performance.serialize;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.common.PerfConfig;
import com.meituan.android.common.performance.statistics.crash.CrashEntity;
import com.meituan.android.common.performance.statistics.cpu.CpuStatisticsManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import standin.uuid.UuidServer;
import unnamed.CrashHandler;

/** Example (README, "Examples"): the device UUID, crash capture and CPU statistics (J55, J56). */
@RunWith(RobolectricTestRunner.class)
public class PerformanceExample {
    @Test
    public void run() throws Exception {
        UuidServer uuidServer = UuidServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app a signature in the shadow package info, as UuidManagerTest does, before
        // the UUID is requested.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("3082")};
        // The canonical target of /proc/self is the JVM's own /proc/<pid> directory, so the
        // shadowed pid matches a real process.
        ShadowProcess.setPid(Integer.parseInt(new File("/proc/self").getCanonicalFile().getName()));
        Environment environment = new Environment(app);
        System.out.println("device uuid (UuidManager, registered at " + System.getProperty("uuid.server") + "): " + environment.getUuid());

        PerformanceManager.init(app, environment, CrashHandler.KEEP);
        // PerfConfig(true, 1) is the setting under which CpuSamplingTest sees samples taken; with
        // false, none are taken.
        PerformanceManager.onServerConfig(new PerfConfig(true, 1));
        System.out.println("cpu now: " + CpuStatisticsManager.getInstance().getCpuRate() + "%");
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("example crash");
        }, "example-worker");
        worker.start();
        worker.join();
        for (CrashEntity crash : CrashDao.getCrashData()) {
            System.out.println("stored crash in performance_cache.db: " + crash.toJson());
        }
        uuidServer.stop();
    }
}
