/*
 * Turns the answer to an order request into a code for OrderActionCallback.onPrimaryAction. It
 * sends 2 on any success, whatever the response holds, and 3 after the error toast. It keeps no
 * state of its own beyond what it is built with.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import unnamed.ToastUtil;

/**
 * The answer to sending an order to self delivery: 2 to the callback once done, 3 (and the
 * reason) when not.
 */
final class OrderActionListener implements ResponseCallback {
    final Context context;
    final Order order;
    final OrderActionCallback callback;

    OrderActionListener(Context context, Order order, OrderActionCallback callback) {
        this.context = context;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        callback.onPrimaryAction(2);
    }

    @Override
    public void onError(VolleyError error) {
        // When the error has no message, a fixed network-failure text is shown instead, so the
        // toast text is never null.
        ToastUtil.show(context, error.getMessage() == null ? "网络连接失败，请稍后重试" : error.getMessage());
        callback.onPrimaryAction(3);
    }
}
