/*
 * Dialog button handler that applies a switch change on the delivery management activity. It uses
 * the position captured when the listener was created, not one read at click time.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.DialogInterface;

 final class SwitchChangeDialogListener implements DialogInterface.OnClickListener {
    final DeliveryManageActivity activity;
    final int position;


    SwitchChangeDialogListener(DeliveryManageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.setSwitchChange(position);
    }
}
