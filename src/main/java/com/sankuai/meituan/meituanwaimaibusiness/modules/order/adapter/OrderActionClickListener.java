package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

final class OrderActionClickListener implements View.OnClickListener {
    final OrderLogisticsViewBinder binder;
    final Order order;

    OrderActionClickListener(OrderLogisticsViewBinder orderLogisticsViewBinder, Order order) {
        this.binder = orderLogisticsViewBinder;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // A click opens the fee screen, the same as dialog button index 1 in OrderActionDialogListener.
        this.binder.showLogisticsFee(this.order);
    }
}
