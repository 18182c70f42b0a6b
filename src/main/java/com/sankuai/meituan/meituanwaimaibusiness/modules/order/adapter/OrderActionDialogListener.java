package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

final class OrderActionDialogListener implements DialogInterface.OnClickListener {
    final OrderLogisticsViewBinder binder;
    final Order order;

    OrderActionDialogListener(OrderLogisticsViewBinder orderLogisticsViewBinder, Order order) {
        this.binder = orderLogisticsViewBinder;
        this.order = order;
    }

    /**
     * Button index 0 dispatches logistics and index 1 cancels them; any other index, such as a
     * negative button, does nothing.
     */
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            OrderLogisticsViewBinder.dispatchLogistics(this.binder, this.order);
        } else if (which == 1) {
            OrderLogisticsViewBinder.cancelLogistics(this.binder, this.order);
        }
    }
}
