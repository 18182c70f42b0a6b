/*
 * Runs a request through the shared RequestManager, turns the returned bytes into a result with
 * the subclass's parseResponse, and converts failures into AMapException. execute is the entry
 * point. It returns null without any work when no request object was given. Otherwise it fetches
 * and parses, and on an AMapException it calls fallback before rethrowing.
 */
package com.amap.api.mapcore2d;

import com.amap.api.maps2d.AMapException;

abstract class AsyncRequest<T, V> extends BaseRequest {
    protected T request = null;
    private int retryCount = 1;
    private int retryDelay = 0;

    public AsyncRequest() {
        this.retryCount = 1;
        // Both constructors end with one attempt and a two-second pause between attempts. With
        // these values fetchBytes makes a single try and never sleeps.
        this.retryDelay = 2;
    }

    public AsyncRequest(T request) {
        this();
        this.request = request;
    }

    protected abstract V parseResponse(byte[] data);

    protected byte[] fetchBytes() throws AMapException {
        RequestException lastError = null;
        for (int i = 0; i < this.retryCount; i++) {
            try {
                return RequestManager.getInstance(false).makeRequest(this);
            } catch (RequestException e) {
                lastError = e;
                if (i + 1 < this.retryCount) {
                    try {
                        Thread.sleep(this.retryDelay * 1000);
                    } catch (InterruptedException interrupted) {
                        throw new AMapException(lastError.getMessage());
                    }
                    MapUtil.reportException(e, "ProtocalHandler", "getData");
                } else {
                    throw new AMapException(lastError.getErrorMessage());
                }
            }
        }
        // Reached only when the loop body never runs, that is when retryCount is zero or less,
        // because the last failing attempt always throws.
        return null;
    }

    protected V fallback() {
        return null;
    }

    private V executeWithRetry() throws AMapException {
        try {
            return parseResponse(fetchBytes());
        } catch (AMapException e) {
            // The return value of fallback is discarded, and the failure is always rethrown as a
            // new AMapException with the same error message.
            fallback();
            throw new AMapException(e.getErrorMessage());
        }
    }

    public final V execute()
            throws AMapException {
        Object result = null;
        if (this.request != null)
            result = executeWithRetry();
        return (V) result;
    }
}
