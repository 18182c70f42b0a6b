/*
 * Applies the server's answer to a tip update: the order's logistics are replaced, the tip and fee
 * text redrawn, and the order saved. On error only the tip label is restored from the unchanged
 * mTipFee.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderLogistics;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

class UpdateTipFeeListener extends CommonNetListener {

    final LogisticsFeeActivity activity;

    UpdateTipFeeListener(LogisticsFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.hideProgress();
        activity.setTipsText();
    }

    @Override
    public void onSuccess(Object response) {
        activity.hideProgress();
        String logistics = response.toString();
        OrderLogistics orderLogistics = Order.parseLogistics(logistics);
        // The raw string is stored even when parsing fails, and the order is saved to the database
        // in either case.
        activity.mOrder.logistics = logistics;
        if (orderLogistics != null) {
            activity.mOrder.orderLogistics = orderLogistics;
            double shippingFee = orderLogistics.shippingFee;
            double tipFee = orderLogistics.tipFee;
            activity.mTipFee = (float) tipFee;
            activity.mTipFeeTmp = -1;//记录临时的小费列表中选中的值，等于-1代表没选中
            // The total shown is shipping plus the new tip, e.g. 6 and 3 give "9元".
            activity.setFeeUIType(activity, shippingFee + tipFee, activity.txtLogisticsFee, false);
            activity.setTipsText();
        }
        OrderDBUtil.insertOrUpdateOrder(activity.mOrder);
    }
}
