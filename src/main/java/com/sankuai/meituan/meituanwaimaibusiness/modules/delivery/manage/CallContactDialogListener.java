/*
 * Dialog button handler that dials the delivery management activity's contact phone through
 * Navigator.dialPhone.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;

final class CallContactDialogListener implements DialogInterface.OnClickListener {
    final DeliveryManageActivity activity;

    CallContactDialogListener(DeliveryManageActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // mContactPhone is read when the button is pressed, not when the listener is built, so a
        // number set after the dialog was created is the one dialed.
        Navigator.dialPhone(activity, activity.mContactPhone);
    }
}
