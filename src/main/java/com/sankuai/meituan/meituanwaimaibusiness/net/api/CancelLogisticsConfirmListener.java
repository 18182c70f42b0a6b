/*
 * Dialog button handler that re-sends the cancel-delivery request using the reason code, content,
 * remark, activity and order captured by its LogisticsApi$4 owner, this time passing 1 for
 * haveShowDebitTips.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.DialogInterface;

final class CancelLogisticsConfirmListener implements android.content.DialogInterface.OnClickListener {

    final LogisticsApi$4 owner;

    CancelLogisticsConfirmListener(LogisticsApi$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        LogisticsApi.cancelLogistics(owner.val$cancelReasonCode,
                owner.val$cancelReasonContent, owner.val$activity,
                owner.val$order, owner.val$cancelReasonRemark, 1);
    }
}
