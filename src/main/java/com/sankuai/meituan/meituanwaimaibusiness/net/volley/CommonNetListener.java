/*
 * PostRequest calls onParseResponse on the worker thread and then onResponse on the main thread;
 * both read the same envelope. Subclasses override onParse, onSuccess and onError. Network
 * failures and non-zero codes both end in onError.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.volley;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * Splits the envelope by its code (a missing code is 1): on 0 the data goes to onParse (worker
 * thread) and onSuccess; any other code fails with the server's msg, and 1001 logs the account out.
 * onError shows the failure's message unless it was already dealt with.
 */
public abstract class CommonNetListener implements NetListener {

    public void onParse(Object data) {
    }

    public void onSuccess(Object data) {
    }

    public void onError(VolleyError error) {
        if (!(error instanceof SpecialError)) {
            // A missing or empty message falls back to a generic network-failure text.
            String message = error.getMessage();
            ToastUtil.show(AppApplication.appContext, message == null || message.isEmpty() ? "网络连接失败，请稍后重试" : message);
        }
    }

    @Override
    public void onParseResponse(JSONObject response) {
        if (response.optInt("code", 1) == 0) {
            // onParse gets the raw opt value, so a JSON null arrives here as JSONObject.NULL,
            // unlike in onSuccess.
            onParse(response.opt("data"));
        }
    }

    @Override
    public void onResponse(Object response) {
        JSONObject envelope = (JSONObject) response;
        int code = envelope.optInt("code", 1);
        if (code == 0) {
            Object data = envelope.opt("data");
            // JSONObject.NULL becomes null, so onSuccess sees absent data and null data alike.
            onSuccess(data == JSONObject.NULL ? null : data);
            return;
        }
        VolleyError error = RequestManager.codeError(code, envelope.optString("msg", ""));
        if (error instanceof SpecialError) {
            // The logout happens before onError, which then shows nothing because the error is a
            // SpecialError.
            RequestManager.logout(error.getMessage());
        }
        onErrorResponse(error);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onError(error);
    }
}
