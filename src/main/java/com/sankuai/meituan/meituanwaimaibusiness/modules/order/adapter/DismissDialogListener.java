/*
 * Dialog button listener that closes the dialog on any button index, and keeps a reference to the
 * OrderLogisticsViewBinder given at construction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final OrderLogisticsViewBinder binder;

    DismissDialogListener(OrderLogisticsViewBinder orderLogisticsViewBinder) {
        this.binder = orderLogisticsViewBinder;
    }

    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
