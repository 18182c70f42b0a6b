/*
 * Forwards a tap on the secondary action button to OrderActionViewBinder.openCancelReason, which
 * is the same call PrimaryActionClickListener makes. Both buttons therefore lead to the same
 * binder method with this row's order and context.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

final class SecondaryActionClickListener implements View.OnClickListener {
    final Order order;
    final Context context;
    final OrderActionViewBinder binder;

    SecondaryActionClickListener(OrderActionViewBinder orderActionViewBinder, Order order, Context context) {
        this.binder = orderActionViewBinder;
        this.order = order;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        OrderActionViewBinder.openCancelReason(this.binder, this.order, this.context);
    }
}
