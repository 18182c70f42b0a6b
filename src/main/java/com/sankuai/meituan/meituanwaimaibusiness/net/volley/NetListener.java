/*
 * Implemented by CommonNetListener, which splits each envelope by its code.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.volley;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Hears a PostRequest: onParseResponse with the envelope on the worker thread, then onResponse with
 * it, or onErrorResponse, on the main thread.
 */
public interface NetListener {
    /**
     * PostRequest passes the parsed JSONObject envelope here.
     */
    void onResponse(Object response);

    void onErrorResponse(VolleyError error);

    void onParseResponse(JSONObject response);
}
