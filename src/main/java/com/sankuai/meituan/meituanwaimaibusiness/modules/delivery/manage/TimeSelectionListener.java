/*
 * Records the tapped row's index in mTimeSelection without applying anything; TimeConfirmListener
 * reads that index later, so the value takes effect only on confirm.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.DialogInterface;

final class TimeSelectionListener implements DialogInterface.OnClickListener {
    final AutoDeliverTimeDialogListener dialogListener;

    TimeSelectionListener(AutoDeliverTimeDialogListener autoDeliverTimeDialogListener) {
        this.dialogListener = autoDeliverTimeDialogListener;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialogListener.owner.this$0.mTimeSelection = i;
    }
}
