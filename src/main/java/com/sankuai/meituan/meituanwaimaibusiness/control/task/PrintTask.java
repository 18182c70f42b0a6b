/*
 * Two ways to print one order. printByBluetooth hands the order to PrintService by intent, and the
 * service prints it on its worker thread. printByGprs posts the device number and the order's
 * view_id to the server, and DoGPRSPrintListener handles the answer.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.task;

import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.services.PrintService;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderActionViewBinder;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

/**
 * Prints an order: on the Bluetooth printer through the print service, or on a GPRS printer,
 * which the server sends it to (its answer may ask for a captcha first, code 2013).
 */
public final class PrintTask {
    public static void printByBluetooth(Context context, Order order) {
        // The order travels as a Serializable extra under "order" with the action
        // action_print_order, the exact pair onHandleIntent checks for; any other action or key
        // prints nothing.
        context.startService(new Intent(context, PrintService.class).setAction("action_print_order").putExtra("order", order));
    }

    public static void printByGprs(String deviceNumber, Order order, Context context) {
        // The request is tagged with context.toString(), so every request made from the same
        // context carries the same tag.
        RequestManager.getInstance().sendRequest(new JsonRequest(ApiHost.getBaseUrl() + "api/printer/gprs/print")
                .addParam("deviceNumber", deviceNumber).addParam("orderViewId", String.valueOf(order.view_id))
                .setListener(new OrderActionViewBinder.DoGPRSPrintListener(deviceNumber, order, context))
                .setTag(context.toString()));
    }
}
