package com.amap.api.services.core;

import com.amap.api.maps2d.AMapException;

/**
 * Stand-in for the search SDK's AMapException: the served map SDK's AMapException with a result
 * code. Callers tell success (1000) from failure only, so every failure carries code 1001.
 */
public final class AMapException2 extends AMapException {
    public AMapException2(String message) {
        super(message);
    }

    public int getErrorCode() {
        return 1001;
    }
}
