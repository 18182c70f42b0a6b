/*
 * Dialog button handler with an empty onClick: a click through it changes no state and calls
 * nothing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
    final OrderFoodInfoViewBinder binder;

    EmptyDialogListener(OrderFoodInfoViewBinder orderFoodInfoViewBinder) {
        this.binder = orderFoodInfoViewBinder;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
