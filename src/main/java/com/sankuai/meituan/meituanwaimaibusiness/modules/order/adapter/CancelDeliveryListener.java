/*
 * Handles the response to a cancel-delivery request on behalf of a CancelLogisticsListener, whose
 * order and binder it reads. On success it applies the returned order data, logs an event, shows a
 * short toast and signals 2 to the binder's action callback. On error it signals 3 after the base
 * handling.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import org.json.JSONObject;

import unnamed.Analytics;

class CancelDeliveryListener extends BaseListener
{
    final CancelLogisticsListener listener;

    CancelDeliveryListener(CancelLogisticsListener listener, Context context)
    {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onError(VolleyError error)
    {
        super.onError(error);
        this.listener.binder.actionCallback.onCall(3);
    }

    @Override
    public void onSuccess(final JsonResponse response)
    {
        super.onSuccess(response);
        JSONObject data = (JSONObject) response.data;
        Order.updateOrderStatus(data, listener.order, context);
        // The analytics extra joins view id, logistics id and logistics status with underscores,
        // so 12, 5 and 100 give "12_5_100". It is built after the update, so it carries the new
        // status.
        String extStr = listener.order.view_id + "_" + listener.order.orderLogistics.id + "_" + listener.order.orderLogistics.status;
        Analytics.logEvent(context, "10000004", "cancel_delivery", extStr);
        Toast.makeText(context, "已取消配送", Toast.LENGTH_SHORT).show();
        listener.binder.actionCallback.onCall(2);
    }
}
