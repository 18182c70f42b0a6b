/*
 * Intercepts one envelope code before CommonNetListener's usual split and lets a dialog on the
 * given activity decide what follows. The captured reason, remark, order and logistics are kept so
 * the confirm side can resend the same cancel. Every other code takes the inherited path, which
 * calls onSuccess only for code 0.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.app.Activity;
import android.app.AlertDialog;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * Hears a delivery cancel. CODE_DEBIT_TIPS asks first: its msg tells what the cancel will cost, and
 * confirming sends the cancel again with haveShowDebitTips 1, while declining closes the screen. A
 * done cancel updates the order and closes the screen.
 */
final class LogisticsApi$4 extends CommonNetListener {
    /**
     * Code 2 is neither success (0) nor a plain failure here. Any other code, including a missing
     * one read as 1, goes to the inherited handling.
     */
    static final int CODE_DEBIT_TIPS = 2;
    final Activity val$activity;
    final String val$cancelReasonCode;
    final String val$cancelReasonContent;
    final Order val$order;
    final String val$cancelReasonRemark;
    final OrderLogistics val$orderLogistics;

    LogisticsApi$4(Activity activity, String cancelReasonCode, String cancelReasonContent, Order order, String cancelReasonRemark, OrderLogistics orderLogistics) {
        val$activity = activity;
        val$cancelReasonCode = cancelReasonCode;
        val$cancelReasonContent = cancelReasonContent;
        val$order = order;
        val$cancelReasonRemark = cancelReasonRemark;
        val$orderLogistics = orderLogistics;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject envelope = (JSONObject) response;
        if (envelope.optInt("code", 1) != CODE_DEBIT_TIPS) {
            super.onResponse(response);
            return;
        }
        // Both dialog listeners receive this listener itself, which is how they reach the captured
        // reason, order and activity.
        new AlertDialog.Builder(val$activity).setMessage(envelope.optString("msg"))
                .setPositiveButton("确定", new CancelLogisticsConfirmListener(this))
                .setNegativeButton("取消", new FinishActivityListener(this))
                .create().show();
    }

    @Override
    public void onSuccess(Object data) {
        // When the data is absent or not an object, the status update is skipped, but the toast
        // and finish still happen.
        if (data instanceof JSONObject) {
            Order.updateOrderStatus((JSONObject) data, val$order, val$activity);
        }
        ToastUtil.show(val$activity, "已取消配送");
        val$activity.finish();
    }
}
