/*
 * Dismisses the dialog that raised the click, whatever button index is passed. It changes no order
 * or binder state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.DialogInterface;

final class DialogCloseListener implements DialogInterface.OnClickListener {
    final OrderActionViewBinder binder;

    DialogCloseListener(OrderActionViewBinder orderActionViewBinder) {
        this.binder = orderActionViewBinder;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
