package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

final class ToggleRefundClickListener implements View.OnClickListener {
    final OrderLogisticsViewBinder binder;
    final Order order;

    ToggleRefundClickListener(OrderLogisticsViewBinder orderLogisticsViewBinder, Order order) {
        this.binder = orderLogisticsViewBinder;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // A click cancels the delivery, the same action as dialog button index 0 in
        // OrderActionDialogListener.
        this.binder.cancelLogistics(this.order);
    }
}
