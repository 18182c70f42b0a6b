/*
 * An OrderUpdateListener that also holds a request's url and form fields next to the order it
 * updates. The order update and the callback come from the parent class.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import java.util.HashMap;

final class LogisticsApi$2 extends OrderUpdateListener {
    final String url;
    final HashMap<String, String> params;

    LogisticsApi$2(Order order, Context context, ResponseCallback callback, String url, HashMap<String, String> params) {
        super(order, context, callback);
        this.url = url;
        this.params = params;
    }
}
