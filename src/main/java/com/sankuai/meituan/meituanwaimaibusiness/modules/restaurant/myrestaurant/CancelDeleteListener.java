/*
 * Negative-button handler for the delete-confirmation dialog that DeletePhoneClickListener builds;
 * it only cancels the dialog and leaves the phone list untouched.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeletePhoneClickListener parent;

    CancelDeleteListener(DeletePhoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
