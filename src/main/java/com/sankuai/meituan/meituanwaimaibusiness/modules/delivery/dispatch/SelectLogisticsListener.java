/*
 * Handles the server's answer to the confirm request from logisticsConfirm. Code 0 updates the
 * order and closes the screen. Code 2 asks for a re-send: the next confirm is flagged as a
 * duplicate, the new fee, tip and validity time are taken, the countdown restarted and the new
 * total animated. Code 5001 shows a message dialog; any other code, or a missing one, goes to the
 * base handling, and network errors only redraw the current fee and tip label.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import org.json.JSONObject;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtils;

/**
 * 确认发送物流之后的回调监听器
 */
class SelectLogisticsListener extends CommonNetListener {

    final LogisticsFeeActivity activity;

    SelectLogisticsListener(LogisticsFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideProgress();
        // Redraws the preview fee plus the picked tip, with -1 counted as 0, e.g. 6 and 2 show
        // "8元".
        activity.setFeeUIType(activity, activity.mLogisticsPreFee.shippingFee + (activity.mTipFeeTmp < 0 ? 0 : activity.mTipFeeTmp),
                activity.txtLogisticsFee, false);
        activity.setTipsText();
    }

    @Override
    public void onResponse(Object response) {
        activity.hideProgress();
        JSONObject json = (JSONObject) response;
        // A missing code defaults to 1 and so falls through to super.onResponse.
        int code = json.optInt("code", 1);
        if (code == 2) {// 重新发单
            // Set before parsing, so the next confirm sends type 1 even when the data turns out
            // empty.
            activity.isDupliateDelivery = 1;
            try {
                String jsonData = json.optString("data");
                if (!StringUtils.isEmpty(jsonData)) {
                    JSONObject dataObject = new JSONObject(jsonData);
                    int effectiveTime = dataObject.optInt("effectiveTime");
                    double shippingFee = dataObject.optDouble("shippingFee");
                    String shippingFeeMsg = dataObject.optString("shippingFeeMsg");
                    double tipFee = dataObject.optDouble("tipFee");
                    // The server's tip becomes the current tip, which setTipsText below displays.
                    activity.mTipFee = (float) tipFee;
                    if (activity.mLogisticsPreFee != null) {
                        activity.mLogisticsPreFee.effectiveTime = effectiveTime;
                        activity.mLogisticsPreFee.shippingFee = shippingFee;
                        // The old countdown is stopped before a new one is scheduled.
                        if (activity.mCrowdLogisticsTimer != null) {
                            activity.mCrowdLogisticsTimer.cancel();
                        }
                        activity.startEffectiverTimeCountDown();
                        if (activity.waitTimeTooLong) {
                            Toast.makeText(activity, activity.getString(R.string.logistics_wait_too_long), Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!StringUtils.isEmpty(shippingFeeMsg)) {
                        activity.textLogisticsFailDesc.setText(shippingFeeMsg);
                    }
                    // Animated so the changed total stands out, e.g. fee 7 plus tip 1 shows "8元".
                    activity.setFeeUIType(activity, activity.mLogisticsPreFee.shippingFee + activity.mTipFee,
                            activity.txtLogisticsFee, true);
                } else {
                    Toast.makeText(activity, "分发配送失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception in this block, including a JSON parse failure, is only logged.
                Logger.error("selectDeliveryCrowding", e.toString());
            }
            // Runs whether or not the data could be applied.
            activity.setTipsText();
        } else if (code == 5001) {// 弹出提示对话框
            String msg = json.optString("msg", "");
            DialogUtil.showDialog(activity, "", msg,
                    "知道了", null, "去看看", new OpenWebViewClickListener(this));
        } else if (code == 0) {
            // Only the data part of the reply, not the whole reply, is passed to onSuccess.
            onSuccess(json.opt("data"));
        } else {
            super.onResponse(response);
        }
    }

    @Override
    public void onSuccess(Object orderJsonObj) {
        activity.hideProgress();

        // 更新订单状态
        Order.updateOrderStatus((JSONObject) orderJsonObj, activity.mOrder, activity);
        // The screen closes after Order.updateOrderStatus has applied the returned order JSON to
        // the activity's order.
        activity.finish();
    }
}
