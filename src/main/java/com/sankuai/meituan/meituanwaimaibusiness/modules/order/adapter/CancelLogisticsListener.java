/*
 * When the user confirms the dialog, onClick first tells the binder's action callback. It then
 * posts a request to the logistics cancel endpoint, carrying the order's view_id as orderId. The
 * request goes through the RequestManager singleton, and its reply is handled by a
 * CancelDeliveryListener built from this listener and the binder's context.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.android.volley.Request;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Confirm handler for cancelling an order's logistics. It reports state 1 to the binder's callback
 * and then sends the cancel request, whose reply goes to CancelDeliveryListener.
 */
final class CancelLogisticsListener implements OnClickListener {
    final OrderLogisticsViewBinder binder;
    final Order order;

    CancelLogisticsListener(OrderLogisticsViewBinder binder, Order order) {
        this.binder = binder;
        this.order = order;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The callback runs before the request is sent, so it fires whether or not the cancel
        // later succeeds.
        this.binder.actionCallback.onCall(1);
        Context context = this.binder.context;
        Order order = this.order;
        CancelDeliveryListener listener = new CancelDeliveryListener(this, this.binder.context);
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(order.view_id));
        // The tag is context.toString(), so this request shares a tag with other requests made
        // from the same context.
        Request request = new JsonRequest(ApiHost.buildUrl("api/logistics/cancel/notzb"), JSONObject.class)
                .addParam(params).setListener(listener).setTag(context.toString());
        RequestManager.getInstance().sendRequest(request);
    }
}
