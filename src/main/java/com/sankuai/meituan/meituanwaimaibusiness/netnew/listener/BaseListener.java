/*
 * Default JsonRequest.Listener. onParse accepts code 0 only and onSuccess does nothing. onError
 * toasts the error's message, or a fixed network-failure text when the message is missing.
 * Subclasses widen onParse, and they call super.onError to keep the toast.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew.listener;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.SpecialError;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * A JsonRequest listener tied to a screen: only code 0 counts as success (subclasses let other
 * codes through in onParse), and a failure shows its message unless it was already dealt with.
 */
public class BaseListener<T> implements JsonRequest.Listener<T> {
    /**
     * May be null, in which case onError shows nothing.
     */
    protected Context context;

    public BaseListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onParse(JSONObject envelope, JsonResponse<T> response) {
        return response.code == 0;
    }

    @Override
    public void onSuccess(JsonResponse<T> response) {
    }

    @Override
    public void onError(VolleyError error) {
        // A SpecialError never gets a toast here.
        if (!(error instanceof SpecialError) && context != null) {
            String message = error.getMessage();
            // A null or empty message falls back to the fixed text.
            ToastUtil.show(context, message == null || message.isEmpty() ? "网络连接失败，请稍后重试" : message);
        }
    }
}
