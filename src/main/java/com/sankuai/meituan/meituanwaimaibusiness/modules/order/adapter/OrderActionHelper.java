/*
 * Starts a dispatch request for an order and passes later results to an OrderActionListener built
 * from the same context, order and callback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.LogisticsApi;

public final class OrderActionHelper {
    public static void requestOrderAction(Context context, Order order, OrderActionCallback callback) {
        // The callback hears onPrimaryAction(1) before the request is sent.
        callback.onPrimaryAction(1);
        LogisticsApi.dispatchOrder(context, order, new OrderActionListener(context, order, callback));
    }
}
