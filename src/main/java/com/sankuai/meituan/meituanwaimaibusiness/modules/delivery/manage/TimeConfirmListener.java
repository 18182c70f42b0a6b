/*
 * Applies the automatic delivery time chosen in the dialog: on confirm it maps mTimeSelection back
 * to a value in mAutoDeliverTimeList and passes it to setAutoDeliveryTime.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.DialogInterface;

final class TimeConfirmListener implements DialogInterface.OnClickListener {
    final AutoDeliverTimeDialogListener dialogListener;

    TimeConfirmListener(AutoDeliverTimeDialogListener autoDeliverTimeDialogListener) {
        this.dialogListener = autoDeliverTimeDialogListener;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The bound check skips the update when the selection is past the list's end, for example
        // index 3 in a three-entry list.
        if (this.dialogListener.owner.this$0.mTimeSelection < this.dialogListener.owner.this$0.mAutoDeliverTimeList.size()) {
            this.dialogListener.owner.this$0.setAutoDeliveryTime(this.dialogListener.owner.this$0.mAutoDeliverTimeList.get(this.dialogListener.owner.this$0.mTimeSelection).intValue());
        }
    }
}
