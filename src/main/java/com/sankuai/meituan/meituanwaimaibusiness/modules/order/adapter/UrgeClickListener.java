/*
 * Click listener that requests an order action through OrderActionHelper, or shows a short toast
 * once logistics_status has reached 20. Context and order are captured at construction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import unnamed.ResourceFormatter;

final class UrgeClickListener implements View.OnClickListener {
    final OrderLogisticsViewBinder binder;
    final Context context;
    final Order order;

    UrgeClickListener(OrderLogisticsViewBinder orderLogisticsViewBinder, Order order, Context context) {
        this.binder = orderLogisticsViewBinder;
        this.order = order;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Statuses below 20, e.g. 10, go to OrderActionHelper with the binder's actionCallback; 20
        // and above fall through to the toast.
        if (this.order.logistics_status < 20) {
            OrderActionHelper.requestOrderAction(this.context, this.order, this.binder.actionCallback);
            return;
        }
        String message = ResourceFormatter.getString(this.context, R.string.order_already_shipped, 2);
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }
}
