/*
 * Dialog button listener that dismisses the dialog whichever button was pressed; it only holds the
 * OrderLogisticsViewBinder passed in.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final OrderLogisticsViewBinder binder;

    DialogDismissListener(OrderLogisticsViewBinder orderLogisticsViewBinder) {
        this.binder = orderLogisticsViewBinder;
    }

    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
