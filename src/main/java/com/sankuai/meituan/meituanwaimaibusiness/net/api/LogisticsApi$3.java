/*
 * An OrderUpdateListener with a caller-chosen context: the answer's data updates the given order,
 * then the callback receives that order.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

final class LogisticsApi$3 extends OrderUpdateListener {
    LogisticsApi$3(Order order, Context context, ResponseCallback callback) {
        super(order, context, callback);
    }
}
