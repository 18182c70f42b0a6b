/*
 * Turns the outcome of a network request into an OrderActionCallback call. A Volley error reports
 * onCancel(3), and any success reports onCancel(2).
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

/**
 * 物流请求结果回调：失败通知 3，成功通知 2
 */
final class LogisticsRequestCallback
        implements ResponseCallback {
    final OrderActionCallback callback;
    final OrderLogisticsViewBinder binder;

    LogisticsRequestCallback(OrderLogisticsViewBinder binder,
                             OrderActionCallback callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public final void onError(VolleyError error) {
        this.callback.onCancel(3);
    }

    @Override
    public final void onSuccess(Object result) {
        this.callback.onCancel(2);
    }
}
