/*
 * Single shared holder of the statistics config in force. It starts with a default that turns CPU
 * off and samples nobody. setConfig swaps in the server's config and rolls once whether this
 * device reports. The fields are volatile, so readers on other threads see the latest values.
 */
package com.meituan.android.common.performance.common;

import java.util.Random;

/**
 * The statistics config in force: none until the server's arrives; whether this device is in the
 * sample is drawn once per config.
 */
public final class Configuration {
    private static final Configuration instance = new Configuration();
    /**
     * CPU off with a rate of 0, so isSampleHit stays false until a server config arrives.
     */
    private volatile PerfConfig config = new PerfConfig(false, 0);
    private volatile boolean gotServerConfig;
    private volatile boolean sampleHit;
    private volatile long startTime = System.currentTimeMillis();

    public static Configuration getInstance() {
        return instance;
    }

    public void setConfig(PerfConfig serverConfig) {
        config = serverConfig;
        // nextDouble is in [0,1), so a rate of 0 never hits and a rate of 1 always does. With a
        // rate of 0.1 about one device in ten hits.
        sampleHit = new Random().nextDouble() < serverConfig.sampleRate;
        // Written last, so a thread that sees the flag as true also sees the new config and the
        // sample result.
        gotServerConfig = true;
    }

    public boolean getIsGetServerConfig() {
        return gotServerConfig;
    }

    public boolean isSampleHit() {
        return sampleHit;
    }

    public PerfConfig getConfig() {
        return config;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long time) {
        startTime = time;
    }
}
