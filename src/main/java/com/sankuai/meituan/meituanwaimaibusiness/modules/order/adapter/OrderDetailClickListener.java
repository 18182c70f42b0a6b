package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

final class OrderDetailClickListener implements View.OnClickListener {
    final OrderLogisticsViewBinder binder;
    final Order order;

    OrderDetailClickListener(OrderLogisticsViewBinder orderLogisticsViewBinder, Order order) {
        this.binder = orderLogisticsViewBinder;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // Opening the detail is left to the binder; this listener only carries the clicked order.
        OrderLogisticsViewBinder.showOrderDetail(this.binder, this.order);
    }
}
