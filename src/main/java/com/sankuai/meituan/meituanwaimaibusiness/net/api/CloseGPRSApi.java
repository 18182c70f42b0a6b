/*
 * NetListener wrapper that closes a progress dialog when a request finishes, on success or
 * failure, then forwards each event to the wrapped listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.NetListener;

import org.json.JSONObject;

/**
 * Closes the progress dialog when the answer comes, then hands the answer on.
 */
final class CloseGPRSApi implements NetListener {
    final ProgressDialog progressDialog;
    final Context context;
    final NetListener listener;

    CloseGPRSApi(ProgressDialog progressDialog, Context context, NetListener listener) {
        this.progressDialog = progressDialog;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        // The dialog is dismissed before forwarding, so the wrapped listener can open new dialogs
        // without this one still showing. A null progressDialog would throw here.
        progressDialog.dismiss();
        listener.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        listener.onErrorResponse(error);
    }

    @Override
    public void onParseResponse(JSONObject response) {
        // Parsing only forwards the answer. The dialog is closed by onResponse or onErrorResponse.
        listener.onParseResponse(response);
    }
}
