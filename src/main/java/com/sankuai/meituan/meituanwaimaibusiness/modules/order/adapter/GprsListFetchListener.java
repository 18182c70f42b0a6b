/*
 * Dialog button handler that requests the GPRS printer list for the order. The binder's
 * GetGPRSListListener receives the response together with the context and the callback. Unlike the
 * delivery time tap, it sends no onLogistics(1) state before the request.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.PrinterApi;

final class GprsListFetchListener implements DialogInterface.OnClickListener {
    final OrderActionViewBinder binder;
    final Context context;
    final OrderActionCallback callback;
    final Order order;

    GprsListFetchListener(OrderActionViewBinder orderActionViewBinder, Context context, OrderActionCallback orderActionCallback, Order order) {
        this.binder = orderActionViewBinder;
        this.context = context;
        this.callback = orderActionCallback;
        this.order = order;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        PrinterApi.fetchGprsPrinterList(this.binder.new GetGPRSListListener(this.context, this.callback, this.order), this.context.toString());
    }
}
