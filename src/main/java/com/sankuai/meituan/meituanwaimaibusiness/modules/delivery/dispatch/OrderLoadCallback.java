/*
 * Receives the result of an order request for LogisticsFeeActivity. It hides the progress
 * indicator on both error and success. On a non-null body it stores the order, rebuilds the screen
 * and copies the order's tip fee into the activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

/**
 * 订单加载回调.
 */
final class OrderLoadCallback implements ResponseCallback {
    final LogisticsFeeActivity activity;

    OrderLoadCallback(LogisticsFeeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onError(VolleyError error) {
        activity.hideProgress();
    }

    @Override
    public final void onSuccess(Object responseBody) {
        activity.hideProgress();
        // A null body still clears the progress indicator but leaves mOrder, the screen and
        // mTipFee unchanged.
        if (responseBody != null) {
            activity.mOrder = (Order) responseBody;
            activity.initData();

            // mTipFee is set only after initData() returns, so anything initData reads from
            // mTipFee is still the earlier value; the double is narrowed to float here.
            double tmpTip = activity.mOrder.orderLogistics.tipFee;
            activity.mTipFee = (float) tmpTip;
        }
    }
}
