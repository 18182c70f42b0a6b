/*
 * Handles the server response for a RefundInfoAction. Parsing reads refund counters and passes
 * them to RefundNotifier, while success stores the returned order and polls for new orders. When
 * the action item has a callback, it hears onPrint(3) on error and onPrint(2) on success. Each
 * method runs the BaseListener version first through super.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter.OrderSyncManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.GetNewOrderListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RefundNotifier;

class RefundInfoAdapter$5$1
        extends BaseListener {
    final RefundInfoAction action;

    RefundInfoAdapter$5$1(RefundInfoAction action, Context context) {
        super(context);
        this.action = action;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        if (this.action.item.callback != null) {
            this.action.item.callback.onPrint(3);
        }
    }

    @Override
    public boolean onParse(JSONObject object, JsonResponse response) {
        boolean hasAppealRefundOrder = false;
        // A false result from the base parse stops here, before any field is read or
        // RefundNotifier is called.
        if (!super.onParse(object, response)) {
            return false;
        }
        // The object is expected to carry a data object; refundCount defaults to 0, and
        // hasAppealRefundOrder counts as true only when it equals 1.
        JSONObject data = object.optJSONObject("data");
        int refundCount = data.optInt("refundCount", 0);
        if (data.optInt("hasAppealRefundOrder", 0) == 1) {
            hasAppealRefundOrder = true;
        }
        RefundNotifier.notifyRefund(this.action.item.context, refundCount, hasAppealRefundOrder);
        return true;
    }

    @Override
    public void onSuccess(JsonResponse response) {
        super.onSuccess(response);
        try {
            // response.data must be a JSONObject containing orderVo; the order is saved locally
            // before new orders are polled.
            Order order = Order.createFromJSON(((JSONObject) response.data).getJSONObject("orderVo"));
            OrderDBUtil.insertOrUpdateOrder(order);
            OrderSyncManager.pollNewOrders(this.context,
                    this.context.toString(),
                    new GetNewOrderListener(this.context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.action.item.callback != null) {
            this.action.item.callback.onPrint(2);
        }
    }
}
