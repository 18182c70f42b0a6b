/*
 * Listener that passes a successful answer, together with the context, to
 * AutoAcceptApi.onAutoAcceptChanged. Errors keep CommonNetListener's default handling.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

final class ChangeAutoAcceptApi extends CommonNetListener {
    final Context context;

    ChangeAutoAcceptApi(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object data) {
        // The data is passed on exactly as received.
        AutoAcceptApi.onAutoAcceptChanged(data, context);
    }
}
