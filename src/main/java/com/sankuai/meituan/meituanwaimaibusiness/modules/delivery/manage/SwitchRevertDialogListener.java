/*
 * Dialog button handler that unchecks the activity's mSwitch. It reads the field at click time, so
 * the current switch instance is the one reset.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.DialogInterface;

final class SwitchRevertDialogListener implements DialogInterface.OnClickListener {
    final DeliveryManageActivity activity;

    SwitchRevertDialogListener(DeliveryManageActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.mSwitch.setChecked(false);
    }
}
