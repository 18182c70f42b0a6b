/*
 * Click listener that opens LogisticMapActivity with the order put under the key order. It starts
 * the activity from the binder's context field rather than a captured one, so that field must be
 * set when the click arrives.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.map.logisticMap.LogisticMapActivity;

final class LogisticsMapClickListener implements View.OnClickListener {
    final OrderLogisticsViewBinder binder;
    final Order order;

    LogisticsMapClickListener(OrderLogisticsViewBinder orderLogisticsViewBinder, Order order) {
        this.binder = orderLogisticsViewBinder;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.binder.context, LogisticMapActivity.class);
        intent.putExtra("order", this.order);
        this.binder.context.startActivity(intent);
    }
}
