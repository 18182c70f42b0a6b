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
     * Button index 0 cancels the delivery and index 1 opens its fee; any other index, such as a
     * negative button, does nothing.
     */
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.binder.cancelLogistics(this.order);
        } else if (which == 1) {
            this.binder.showLogisticsFee(this.order);
        }
    }
}
