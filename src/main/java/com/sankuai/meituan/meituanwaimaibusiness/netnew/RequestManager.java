/*
 * init must run before sendRequest, since the queue starts out null. Calling init again stops the
 * old queue and starts a new one, which ImageLoaders notices by comparing queues.
 * withCommonParams, codeError and logout are shared by both request paths.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.SpecialError;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;

/**
 * The app's one request queue, set up by the application at start. Every request carries the
 * account, the store and the app and device it comes from; code 1001 means the account must log in
 * again.
 */
public final class RequestManager {
    public static final int CODE_RELOGIN = 1001;
    private static final RequestManager instance = new RequestManager();
    private RequestQueue queue;

    public static RequestManager getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        // The old queue's dispatchers are stopped before the new queue replaces it.
        if (queue != null) {
            queue.stop();
        }
        // The application context keeps the queue from holding on to a screen.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public RequestQueue getRequestQueue() {
        return queue;
    }

    public void sendRequest(Request<?> request) {
        queue.add(request);
    }

    /** Tags match by value: callers tag with text they build again, such as a screen's toString(). */
    public void cancelRequests(Object tag) {
        queue.cancelAll(request -> tag.equals(request.getTag()));
    }

    /**
     * Builds a new map with the common fields first and the caller's after, so a caller's key of
     * the same name wins; for example, passing wmPoiId sends that value.
     */
    public static Map<String, String> withCommonParams(Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        all.put("acctId", AccountManager.getUserId());
        all.put("wmPoiId", AccountManager.getPoiId());
        all.put("appVersion", StatsConstants.appVersion);
        all.put("deviceType", StatsConstants.deviceType);
        all.put("dVersion", StatsConstants.dVersion);
        if (params != null) {
            all.putAll(params);
        }
        // Null values are removed, both common and caller ones, so a field whose value is null is
        // left out of the form entirely.
        all.values().removeAll(Collections.singleton(null));
        return all;
    }

    /** The error a non-zero code gives: its msg, and a SpecialError when the account must log in again. */
    public static VolleyError codeError(int code, String msg) {
        // Only 1001 is special; for example, code 2 with msg "x" gives a plain VolleyError whose
        // message is "x".
        return code == CODE_RELOGIN ? new SpecialError(msg) : new VolleyError(msg);
    }

    /** Runs on the main thread when a SpecialError arrives. */
    public static void logout(String msg) {
        // Uses AppApplication.currentActivity as the screen for the logout and passes the server's
        // msg along.
        AccountManager.logout(AppApplication.currentActivity, msg, false);
    }
}
