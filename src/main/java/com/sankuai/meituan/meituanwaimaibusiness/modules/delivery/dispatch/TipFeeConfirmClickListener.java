/*
 * Applies the tip picked in a single-choice dialog when its confirm button is pressed. It takes
 * the index that the selection handler left in mTipFeeSelection, looks the amount up in tipFeeList
 * and stores it in mTipFeeTmp. When mViewFee is 1, the activity's updateTipFee takes over.
 * Otherwise this method updates the tip label, the shipping description, the total fee text and
 * the add or modify tip button text.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import java.util.ArrayList;

/**
 * 小费选择确认回调.
 */
final class TipFeeConfirmClickListener implements OnClickListener {
    final int tipFeeCount;
    final ArrayList tipFeeList;
    final LogisticsFeeActivity activity;

    TipFeeConfirmClickListener(LogisticsFeeActivity activity, int tipFeeCount, ArrayList tipFeeList) {
        this.activity = activity;
        this.tipFeeCount = tipFeeCount;
        this.tipFeeList = tipFeeList;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        // An index outside 0 to tipFeeCount-1 leaves all activity state and views untouched.
        if (activity.mTipFeeSelection >= 0 && activity.mTipFeeSelection < this.tipFeeCount) {
            // The list is raw, so its elements must be Float objects, or this cast throws
            // ClassCastException.
            activity.mTipFeeTmp = (Float) (this.tipFeeList.get(activity.mTipFeeSelection));

            // With mViewFee equal to 1 the rest of the method is skipped, so none of the labels
            // below change in that mode.
            if (activity.mViewFee == 1) {
                activity.updateTipFee(activity.mTipFeeTmp);
                return;
            }

            if (activity.mTipFeeTmp > (float) 0) {
                activity.txtLogisticsTip.setVisibility(View.VISIBLE);
                activity.txtLogisticsTip.setText("含小费" + activity.mTipFeeTmp + "元");
                activity.txtShippingTipsDesc.setVisibility(View.GONE);
            } else {
                activity.txtLogisticsTip.setVisibility(View.GONE);
                activity.txtShippingTipsDesc.setVisibility(View.VISIBLE);

            }

            // The total shown is shippingFee plus the tip, with a negative tip counted as 0; for
            // example 5.0 plus 2.0 gives 7.0. Without a pre-fee the total text is left as it was.
            if (activity.mLogisticsPreFee != null) {
                activity.setFeeUIType(activity,
                        activity.mLogisticsPreFee.shippingFee
                                + (activity.mTipFeeTmp < (float) 0 ? 0
                                : activity.mTipFeeTmp), activity.txtLogisticsFee, false);
            }

            // The button reads as modify-tip once a positive tip is set and as add-tip otherwise.
            if (activity.mTipFeeTmp > (float) 0) {
                activity.txtAddTips.setText("修改小费");
            } else {
                activity.txtAddTips.setText("加小费");
            }
        }
    }
}
