/*
 * Dialog button handler that only dismisses the dialog whose button was pressed, leaving the
 * activity untouched.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final DeliveryManageActivity activity;

    DismissDialogListener(DeliveryManageActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
