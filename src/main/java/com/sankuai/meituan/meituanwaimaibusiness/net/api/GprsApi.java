/*
 * Asks the server to close the store's GPRS setting while a progress dialog is shown.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.NetListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import unnamed.DialogUtil;

public final class GprsApi {
    public static void closeGprs(final Context context, final NetListener listener) {
        // The dialog is shown before sending and passed into CloseGPRSApi with the context, and
        // nothing in this method dismisses it. Because it shows a dialog, the method must run on
        // the UI thread.
        ProgressDialog progressDialog = DialogUtil.createProgressDialog(context, "请稍后");
        progressDialog.show();
        UserStatsPostRequest request = new UserStatsPostRequest<>
                (ApiHost.getBaseUrl() + "api/poi/v5/closegprs", null, new CloseGPRSApi(progressDialog, context, listener));
        request.setTag("api/poi/v5/closegprs");
        RequestManager.getInstance().sendRequest(request);
    }
}
