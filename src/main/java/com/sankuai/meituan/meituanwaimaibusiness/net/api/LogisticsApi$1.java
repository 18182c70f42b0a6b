/*
 * An OrderUpdateListener bound to the application-wide context: the answer's data updates the
 * given order, then the callback receives that same order.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

final class LogisticsApi$1 extends OrderUpdateListener {
    LogisticsApi$1(Order order, ResponseCallback callback) {
        super(order, AppApplication.appContext, callback);
    }
}
