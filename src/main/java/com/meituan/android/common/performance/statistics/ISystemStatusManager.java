/*
 * The call order used to drive a kind of statistics: init, then start, then stopWithConfig once
 * the server's config is in.
 */
package com.meituan.android.common.performance.statistics;

/**
 * One kind of statistics, as the SDK drives it.
 */
public interface ISystemStatusManager {
    void init();

    void release();

    void start();

    // Called when the server's config arrives: stops what it turns off.
    void stopWithConfig();
}
