/*
 * Chooses the next step after a tap on the delivery time control. For an order with no delivery
 * time, or one that is due today, it reports state 1 to onLogistics and requests the GPRS printer
 * list, and GetGPRSListListener continues from there. For a later date it asks the binder to show
 * the delivery date dialog with the formatted time.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.PrinterApi;

import unnamed.DateUtil;

final class DeliveryTimeClickListener implements View.OnClickListener {
    final Order order;
    final Context context;
    final OrderActionCallback callback;
    final OrderActionViewBinder binder;

    DeliveryTimeClickListener(OrderActionViewBinder orderActionViewBinder, Order order, Context context, OrderActionCallback orderActionCallback) {
        this.binder = orderActionViewBinder;
        this.order = order;
        this.context = context;
        this.callback = orderActionCallback;
    }

    @Override
    public final void onClick(View view) {
        // delivery_btime is in seconds, so it is multiplied by 1000 for the millisecond check. A
        // value of zero or below short-circuits before isToday is called and goes straight to the
        // printer list.
        if (this.order.delivery_btime <= 0L || DateUtil.isToday(this.order.delivery_btime * 1000L)) {
            this.callback.onLogistics(1);
            PrinterApi.fetchGprsPrinterList(this.binder.new GetGPRSListListener(this.context, this.callback, this.order), this.context.toString());
            return;
        }
        OrderActionViewBinder.showDeliveryDateDialog(this.binder, this.context, this.order, this.order.delivery_btime_fmt, this.callback);
    }
}
