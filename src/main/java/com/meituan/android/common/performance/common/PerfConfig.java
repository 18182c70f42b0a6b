/*
 * Immutable pair holding the server's CPU switch and its sample rate. sampleRate is
 * package-visible so Configuration can read it directly.
 */
package com.meituan.android.common.performance.common;

/**
 * The statistics config from the server: whether CPU is sampled, and the share of devices
 * (0 to 1) that report.
 */
public final class PerfConfig {
    private final boolean cpu;
    final double sampleRate;

    public PerfConfig(boolean cpu, double sampleRate) {
        this.cpu = cpu;
        this.sampleRate = sampleRate;
    }

    public boolean isCpu() {
        return cpu;
    }
}
