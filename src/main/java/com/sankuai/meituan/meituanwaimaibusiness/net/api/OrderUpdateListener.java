/*
 * Keeps the order and context that an answer should change. On success, object data updates that
 * order through Order.updateOrderStatus, and the callback gets the same order object.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import org.json.JSONObject;

/**
 * Applies the order's new state from the answer to the order in hand (and stores it), then hands on
 * the order.
 */
class OrderUpdateListener extends CallbackListener {
    final Order order;
    final Context context;

    OrderUpdateListener(Order order, Context context, ResponseCallback callback) {
        super(callback);
        this.order = order;
        this.context = context;
    }

    @Override
    public void onSuccess(Object data) {
        // With absent or non-object data the order stays as it was, yet the callback still
        // receives it.
        if (data instanceof JSONObject) {
            Order.updateOrderStatus((JSONObject) data, order, context);
        }
        callback.onSuccess(order);
    }
}
