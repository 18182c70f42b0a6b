/*
 * Receives the predicted delivery fee for LogisticsFeeActivity, stores it in mLogisticsPreFee and
 * renders it; on failure it offers a dialog whose refresh button can request it again.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.app.AlertDialog;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsFee;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;

import unnamed.StringUtils;

class PreFeeQueryListener extends CommonNetListener {

    final LogisticsFeeActivity activity;

    PreFeeQueryListener(LogisticsFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // Progress is hidden before the dialog appears; its refresh and cancel buttons get
        // listeners that wrap this listener.
        activity.hideProgress();
        super.onError(error);
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.label_order_logistics_predict_error_desc))
                .setPositiveButton(activity.getString(R.string.label_order_logistics_predict_refresh),
                        new RefreshPreFeeClickListener(this))
                .setNegativeButton(activity.getString(R.string.label_order_operation_cancel),
                        new DismissDialogClickListener(this))
                .create()
                .show();
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        activity.hideProgress();
        Gson gson = new Gson();
        // The response's string form is parsed with Gson into LogisticsFee; a null result leaves
        // the previous prediction and views untouched.
        LogisticsFee logisticsFee = gson.fromJson(response.toString(), LogisticsFee.class);
        if (logisticsFee != null) {
            activity.mLogisticsPreFee = logisticsFee;
            if (!StringUtils.isEmpty(activity.mLogisticsPreFee.shippingTips)) {
                activity.txtShippingDistanceDesc.setVisibility(View.VISIBLE);
                activity.txtShippingDistanceDesc.setText(activity.mLogisticsPreFee.shippingTips);
            } else {
                activity.txtShippingDistanceDesc.setVisibility(View.GONE);
            }

            // Only the shipping fee is shown here, without animation; tips are added to the total
            // by the other listeners.
            activity.setFeeUIType(activity, activity.mLogisticsPreFee.shippingFee, activity.txtLogisticsFee, false);
        }
    }
}
