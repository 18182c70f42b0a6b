/*
 * Forwards a tap on a compensation row to the binder, which decides how that row's compensation
 * items change.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

/**
 * Click handler that passes the row's view holder and order to binder.toggleCompensateItems.
 */
final class CompensateClickListener implements View.OnClickListener {
    final Context context;
    /**
     * The holder and the order are captured together at construction and never reassigned, so the
     * listener stays tied to the row state it was built for.
     */
    final OrderCompensateViewBinder$ViewHolder holder;
    final Order order;
    final OrderCompensateViewBinder binder;

    CompensateClickListener(OrderCompensateViewBinder orderCompensateViewBinder, Context context, OrderCompensateViewBinder$ViewHolder orderCompensateViewBinder$ViewHolder, Order order) {
        this.binder = orderCompensateViewBinder;
        this.context = context;
        this.holder = orderCompensateViewBinder$ViewHolder;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        this.binder.toggleCompensateItems(this.context, this.holder, this.order);
    }
}
