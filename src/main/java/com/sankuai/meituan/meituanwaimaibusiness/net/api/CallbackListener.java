/*
 * Adapter from CommonNetListener to ResponseCallback. Several API listeners extend it and override
 * onSuccess to reshape the data first.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

/**
 * Hands an answer's data on to a ResponseCallback; a failure is shown, then handed on.
 */
class CallbackListener extends CommonNetListener {
    final ResponseCallback callback;

    CallbackListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(data);
    }

    @Override
    public void onError(VolleyError error) {
        // The order is the parent's handling first, then the callback. A subclass that overrides
        // onError must keep both calls.
        super.onError(error);
        callback.onError(error);
    }
}
