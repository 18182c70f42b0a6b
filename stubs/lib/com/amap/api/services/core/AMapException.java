package com.amap.api.services.core;

/**
 * Stand-in for the search SDK's AMapException: the served map SDK's AMapException with a result
 * code. Callers tell success (1000) from failure only, so every failure carries code 1001.
 */
public final class AMapException extends com.amap.api.maps2d.AMapException {
    public AMapException(String message) {
        super(message);
    }

    /**
     * The code is fixed for any message, unlike the search SDK, where the code follows from the
     * message.
     */
    public int getErrorCode() {
        return 1001;
    }
}
