/*
 * Click listener that passes its order to OrderLogisticsViewBinder.showMoreActions. The order is
 * captured when the listener is built, so it is the item bound at that time.
 */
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
        // The binder offers the order's further actions.
        this.binder.showMoreActions(this.order);
    }
}
