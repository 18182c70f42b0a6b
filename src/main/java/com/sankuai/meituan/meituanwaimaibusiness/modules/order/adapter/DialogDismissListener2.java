/*
 * Dialog button handler that dismisses its dialog on any button index. It does nothing else with
 * the order or the binder.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final OrderActionViewBinder binder;

    DialogDismissListener2(OrderActionViewBinder orderActionViewBinder) {
        this.binder = orderActionViewBinder;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
