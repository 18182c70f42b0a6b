/*
 * Posts the view id with the common fields to the detail endpoint. OrderListener turns the
 * answer's data into an Order for the callback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one order as the server has it now; the callback gets an Order.
 */
public final class OrderFetchApi {
    public static void fetchOrder(Context context, long orderViewId, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("orderViewId", String.valueOf(orderViewId));
        UserStatsPostRequest<Object> request = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/order/v5/detail", params, new OrderListener(callback));
        // Tagging with the context's text lets cancelRequests drop this fetch when given the same
        // value.
        request.setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }

    /**
     * Wraps the callback so that the caller receives an Order built from the data instead of raw
     * JSON.
     */
    static final class OrderListener extends CallbackListener {
        OrderListener(ResponseCallback callback) {
            super(callback);
        }

        @Override
        public void onSuccess(Object data) {
            try {
                // Data that is not a JSON object, and JSON that Order.createFromJSON rejects, both
                // reach the callback as a success with null. Callers must therefore check for
                // null.
                callback.onSuccess(data instanceof JSONObject ? Order.createFromJSON((JSONObject) data) : null);
            } catch (JSONException e) {
                callback.onSuccess(null);
            }
        }
    }
}
