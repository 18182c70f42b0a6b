/*
 * Handles the response to the cancel-reasons request sent by
 * OrderLogisticsViewBinder.cancelLogistics. After the base handler runs, it signals 2 through
 * onConfirm on success or 3 on error. The response's dialogType then picks one of two outcomes:
 * open CancelLogisticsReasonsActivity with the order, the parsed reasons and the tips text, or
 * apply a returned order and show a message dialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch.CancelLogisticsReasonsActivity;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DialogUtil;

class CancelReasonRequestListener extends BaseListener
{

    final Order order;
    final OrderActionCallback actionCallback;
    final OrderLogisticsViewBinder binder;

    CancelReasonRequestListener(OrderLogisticsViewBinder binder, Context context, OrderActionCallback actionCallback, Order order)
    {
        super(context);
        this.binder = binder;
        this.actionCallback = actionCallback;
        this.order = order;
    }

    @Override
    public void onError(VolleyError error)
    {
        super.onError(error);
        this.actionCallback.onConfirm(3);
    }

    @Override
    public void onSuccess(final JsonResponse response)
    {
        super.onSuccess(response);
        this.actionCallback.onConfirm(2);
        // A missing dialogType reads as 0, so such a response opens the reasons screen. Values
        // other than 0 and 1 do nothing beyond the onConfirm(2) above.
        int dialogType = ((JSONObject) response.data).optInt("dialogType", 0);
        if (dialogType == 0)
        {
            JSONObject data = (JSONObject) response.data;
            String cancelReasonListStr = data.optJSONArray("cancelReasonList").toString();
            // Gson turns the reasons JSON array into a list whose element type comes from
            // CancelReasonListType, so it can be passed on as a parcelable list extra.
            ArrayList cancelLogisticsReasonArrayList = new Gson().fromJson(cancelReasonListStr, new CancelReasonListType(this.binder).getType());
            String cancelTips = data.optString("cancelTips");
            Intent intent = new Intent(this.binder.context, CancelLogisticsReasonsActivity.class);
            intent.putExtra("order", this.order);
            intent.putParcelableArrayListExtra("cancelLogisticsReasons", cancelLogisticsReasonArrayList);
            intent.putExtra("cancelTips", cancelTips);
            this.binder.context.startActivity(intent);
        }
        else if (1 == dialogType) {
            JSONObject data = (JSONObject) response.data;
            String dialogMessage = data.optString("content");
            JSONObject orderObject = data.optJSONObject("wmOrderVo");
            // Here the order data sits under wmOrderVo rather than at the top of the response. It
            // updates the bound order before the dialog appears over the app's current activity.
            Order.updateOrderStatus(orderObject, this.order, this.binder.context);
            DialogUtil.showDialog(AppApplication.currentActivity, "", dialogMessage, "知道了", null, null, null);
        }
    }
}
