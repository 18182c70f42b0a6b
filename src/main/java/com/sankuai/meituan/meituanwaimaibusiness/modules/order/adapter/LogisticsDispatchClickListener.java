/*
 * Shows the dispatcher dialog for an order when its logistics data has a dispatcher. All three
 * checks must pass: orderLogistics is non-null, its dispatcher is non-null, and the context is an
 * Activity, because showDispatcherDialog takes an Activity. Otherwise the tap does nothing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import unnamed.DialogUtil;

final class LogisticsDispatchClickListener implements View.OnClickListener {
    final Order order;
    final Context context;
    final OrderLogisticsViewBinder binder;

    LogisticsDispatchClickListener(OrderLogisticsViewBinder orderLogisticsViewBinder, Order order, Context context) {
        this.binder = orderLogisticsViewBinder;
        this.order = order;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (this.order.orderLogistics != null && this.order.orderLogistics.dispatcher != null && (this.context instanceof Activity)) {
            DialogUtil.showDispatcherDialog((Activity) this.context, this.order);
        }
    }
}
