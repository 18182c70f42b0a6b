/*
 * Forwards success and failure unchanged to another CommonNetListener. onError does not call
 * super, so error handling is left wholly to that listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

final class FeedbackListApi extends CommonNetListener {
    final CommonNetListener listener;

    FeedbackListApi(CommonNetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        listener.onSuccess(data);
    }

    @Override
    public void onError(VolleyError error) {
        listener.onError(error);
    }
}
