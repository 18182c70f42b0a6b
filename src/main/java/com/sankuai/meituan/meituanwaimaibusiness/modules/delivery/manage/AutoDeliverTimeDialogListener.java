/*
 * Opens a single-choice dialog for picking the automatic delivery time from the given labels,
 * indexed in step with mAutoDeliverTimeList. TimeSelectionListener records each tap in
 * mTimeSelection, and TimeConfirmListener applies it on confirm.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.app.AlertDialog;
import android.view.View;

final class AutoDeliverTimeDialogListener implements View.OnClickListener {
    final String[] timeLabels;
    final DeliveryManageActivity$9 owner;

    AutoDeliverTimeDialogListener(DeliveryManageActivity$9 deliveryManageActivity$9, String[] strArr) {
        this.owner = deliveryManageActivity$9;
        this.timeLabels = strArr;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Seeds the selection with the current time's index, or 0 when indexOf returns -1, so
        // confirming without a tap still points at a real entry.
        this.owner.this$0.mTimeSelection = Math.max(0, this.owner.this$0.mAutoDeliverTimeList.indexOf(Integer.valueOf(this.owner.this$0.mAutoDeliveryTime)));
        AlertDialog create = new AlertDialog.Builder(this.owner.this$0).setTitle("自动发配送时间设置").setCancelable(true).setNegativeButton("取消", null).setPositiveButton("确认", new TimeConfirmListener(this)).setSingleChoiceItems(this.timeLabels, this.owner.this$0.mAutoDeliverTimeList.indexOf(Integer.valueOf(this.owner.this$0.mAutoDeliveryTime)), new TimeSelectionListener(this)).create();
        create.setCanceledOnTouchOutside(false);
        create.show();
    }
}
