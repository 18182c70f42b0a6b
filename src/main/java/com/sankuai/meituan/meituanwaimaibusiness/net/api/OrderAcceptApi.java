/*
 * Posts the order's view id, as decimal text, to the accept endpoint on the shared queue. The
 * listener gets the answer's data as a JSONObject.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

/**
 * Accepts a new order; the answer is the accepted order.
 */
public final class OrderAcceptApi {
    public static void acceptOrder(Context context, Order order, BaseListener listener) {
        // The tag is the context's toString(), so cancelRequests with that same text drops this
        // request.
        RequestManager.getInstance().sendRequest(new JsonRequest<>(ApiHost.getBaseUrl() + "api/order/v5/accept", JSONObject.class)
                .addParam("orderViewId", String.valueOf(order.view_id)).setListener(listener).setTag(context.toString()));
    }
}
