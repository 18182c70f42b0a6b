package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the search SDK's main-thread handler: hands a finished search (what 200 geocode,
 * 201 reverse geocode; arg2 the result code, 1000 for success) to the listener it carries.
 */
public final class HandlerHolder extends Handler {
    private static HandlerHolder instance;

    private HandlerHolder() {
        super(Looper.getMainLooper());
    }

    public static synchronized Handler get() {
        if (instance == null) {
            instance = new HandlerHolder();
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 200) {
            GeocodeMessage m = (GeocodeMessage) msg.obj;
            if (m != null && m.listener != null) {
                m.listener.onGeocodeSearched(m.result, msg.arg2);
            }
        } else if (msg.what == 201) {
            RegeocodeMessage m = (RegeocodeMessage) msg.obj;
            if (m != null && m.listener != null) {
                m.listener.onRegeocodeSearched(m.result, msg.arg2);
            }
        }
    }
}
