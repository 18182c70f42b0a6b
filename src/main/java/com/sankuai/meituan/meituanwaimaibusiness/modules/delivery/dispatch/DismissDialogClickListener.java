/*
 * Dialog button handler that closes the dialog it belongs to for any button index; it stores the
 * PreFeeQueryListener given at construction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.dispatch;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissDialogClickListener implements OnClickListener {
    final PreFeeQueryListener owner;

    DismissDialogClickListener(PreFeeQueryListener owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
