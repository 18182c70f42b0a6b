/*
 * Starts an order action on tap only while the logistics status is below 20. From 20 up, it shows
 * a short toast instead and sends no request.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import unnamed.ResourceFormatter;

final class LogisticsStatusClickListener implements View.OnClickListener {
    final Order order;
    final Context context;
    final OrderActionCallback callback;
    final OrderActionViewBinder binder;

    LogisticsStatusClickListener(OrderActionViewBinder orderActionViewBinder, Order order, Context context, OrderActionCallback orderActionCallback) {
        this.binder = orderActionViewBinder;
        this.order = order;
        this.context = context;
        this.callback = orderActionCallback;
    }

    @Override
    public final void onClick(View view) {
        if (this.order.logistics_status < 20) {
            // The callback is passed through, so progress and refresh reach the same
            // OrderActionCallback as the other buttons. For example, status 10 sends a request and
            // status 20 shows the toast.
            OrderActionHelper.requestOrderAction(this.context, this.order, this.callback);
            return;
        }
        // The message comes from the order_already_shipped resource, with 2 passed as its argument
        // to ResourceFormatter.getString.
        Toast.makeText(this.context, ResourceFormatter.getString(this.context, R.string.order_already_shipped, 2), Toast.LENGTH_SHORT).show();
    }
}
