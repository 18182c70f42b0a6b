/*
 * Callback pair for a Volley-based request. onSuccess gets an Object that the caller casts to its
 * own type, and onError gets Volley's error.
 */
package com.sankuai.meituan.meituanwaimaibusiness.base;

import com.android.volley.VolleyError;

/**
 * What a request's caller hears: the answer's data, already read into the caller's type, or the
 * failure.
 */
public interface ResponseCallback {
    void onSuccess(Object response);

    void onError(VolleyError error);
}
