/*
 * Base class of a collector whose cache exists only between init and release. mCache is null
 * before init and after release.
 */
package com.meituan.android.common.performance.statistics;

import com.meituan.android.common.performance.serialize.PerfCache;

/**
 * A statistics collector: gathers entities into its cache between init and release.
 */
public abstract class AbstractSystemStatusStatistics {
    protected PerfCache mCache;

    public void init() {
        mCache = new PerfCache();
    }

    public void release() {
        mCache = null;
    }

    public abstract boolean start();

    public abstract boolean stop();
}
