/*
 * Checks that CpuStatistics takes no samples and stops itself when the config has sampling off.
 * Once the config turns sampling on, it must take at least one sample with offset 0 and a rate
 * between 0 and 100. The shadowed pid is first set to the JVM's real one.
 */
package com.meituan.android.common.performance.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.common.PerfConfig;
import com.meituan.android.common.performance.statistics.cpu.CpuStatistics;

import java.io.File;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CpuSamplingTest {
    @Test
    public void cpuIsSampledOnlyWhileTheServerConfigAsksForIt() throws Exception {
        ShadowProcess.setPid(Integer.parseInt(new File("/proc/self").getCanonicalFile().getName()));
        CpuStatistics cpu = new CpuStatistics();
        cpu.init();
        Configuration.getInstance().setConfig(new PerfConfig(false, 1));
        Configuration.getInstance().setStartTime(System.currentTimeMillis());
        cpu.start();
        // Waits up to 100 × 20 ms, about 2 seconds, for the sampler to stop on its own.
        for (int i = 0; i < 100 && cpu.isRunning(); i++) {
            Thread.sleep(20);
        }
        assertTrue(!cpu.isRunning() && cpu.mCache.toJson().getJSONArray("cpu").length() == 0);

        Configuration.getInstance().setConfig(new PerfConfig(true, 1));
        Configuration.getInstance().setStartTime(System.currentTimeMillis());
        cpu.start();
        JSONArray samples = cpu.mCache.toJson().getJSONArray("cpu");
        // Polls the cache for up to 2 seconds until a first sample appears; a fresh start time was
        // set before each start.
        for (int i = 0; i < 100 && samples.length() == 0; i++) {
            Thread.sleep(20);
            samples = cpu.mCache.toJson().getJSONArray("cpu");
        }
        cpu.stop();
        assertEquals(0, samples.getJSONObject(0).getJSONObject("tags").getLong("offset"));
        double rate = samples.getJSONObject(0).getJSONObject("metrics").getDouble("mobile.cpu");
        assertTrue(String.valueOf(rate), rate >= 0 && rate <= 100);
    }
}
