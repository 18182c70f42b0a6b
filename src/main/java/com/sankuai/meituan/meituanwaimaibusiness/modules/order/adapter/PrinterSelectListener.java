/*
 * Handles a pick from the printer choice dialog, whose list may start with headerCount extra
 * entries. With one extra entry, item 0 starts bluetooth printing through the binder. Every other
 * item maps to a GPRS printer: its device number goes with the order to PrintTask.printByGprs, and
 * then the binder marks the order as printing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.content.Context;
import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.task.PrintTask;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.GPRSPrinterInfo;

import java.util.ArrayList;

final class PrinterSelectListener implements DialogInterface.OnClickListener {
    final OrderActionViewBinder binder;
    final int headerCount;
    final Context context;
    final OrderActionCallback callback;
    final Order order;
    final ArrayList printers;

    PrinterSelectListener(OrderActionViewBinder orderActionViewBinder, int headerCount, Context context, OrderActionCallback orderActionCallback, Order order, ArrayList arrayList) {
        this.binder = orderActionViewBinder;
        this.headerCount = headerCount;
        this.context = context;
        this.callback = orderActionCallback;
        this.order = order;
        this.printers = arrayList;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // With one leading entry, item 0 is not a GPRS printer; printers start after it
        if (this.headerCount != 1 || i != 0) {
            // The index is shifted by headerCount. With headerCount 1, item 3 is printers.get(2);
            // with headerCount 0, item 0 is printers.get(0).
            PrintTask.printByGprs(((GPRSPrinterInfo) this.printers.get(i - this.headerCount)).device_number, this.order, this.context);
            // The marking is keyed by the order's view_id and reported through the callback right
            // after printByGprs is called.
            OrderActionViewBinder.markOrderPrinting(this.binder, this.order.view_id, this.callback);
        } else if (this.headerCount == 1 && i == 0) {
            OrderActionViewBinder.startBluetoothPrint(this.binder, this.context, this.callback, this.order);
        }
    }
}
