/*
 * Positive-button handler for the delete-confirmation dialog: removes the phone at the position
 * held by its DeletePhoneClickListener, and the adapter then redraws the list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeletePhoneClickListener parent;

    ConfirmDeleteListener(DeletePhoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.adapter.removePhone(parent.position);
    }

}
