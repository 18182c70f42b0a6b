/*
 * Runs on the IntentService worker thread, so intents are handled one at a time, off the main
 * thread. onHandleIntent picks the order, or none for the test action, and receipts builds the
 * byte list for every copy of every type. The whole job then goes to the PrintConnectionManager
 * singleton in a single write.
 */
package com.sankuai.meituan.meituanwaimaibusiness.control.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintPreferences;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util.PrintTemplateUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util.TemplateRenderer;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import unnamed.OrderPrintBuilder;
import unnamed.PrintCommands;
import unnamed.PrintTestHelper;
import unnamed.ReceiptBuilder;

/**
 * Prints on the Bluetooth printer: a sample receipt (action_print_test) or an order (action
 * action_print_order, extra "order"), as many copies of each receipt type as the print settings
 * ask. An order prints from the downloaded print template when there is one.
 */
public class PrintService extends IntentService {
    public PrintService() {
        super("PrintService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The order extra is read only for the order action; a test intent leaves order null,
        // which receipts takes as a request for the sample.
        Order order = "action_print_order".equals(intent.getAction()) ? (Order) intent.getSerializableExtra("order") : null;
        // An order action that carries no order, or any other action, prints nothing.
        if (order != null || "action_print_test".equals(intent.getAction())) {
            List<byte[]> job = receipts(this, order);
            // An empty job, for example when every copy count is 0, skips the printer write.
            if (!job.isEmpty()) {
                PrintConnectionManager.getInstance().write(job);
            }
        }
    }

    /**
     * One receipt per copy: business, cooker, customer and rider copies in this order, numbered
     * from the first; a QS printer prints its own customer count only. No order: the sample.
     */
    public static List<byte[]> receipts(Context context, Order order) {
        // Index 0 to 3 holds the copy count for types 1 to 4. On a QS printer only index 2 can be
        // non-zero: an eleme count of 2 gives {0,0,2,0}, which prints two copies of type 3.
        int[] counts = PrintPreferences.isQsPrinter(context) ? new int[]{0, 0, PrintPreferences.getElemeCount(context), 0}
                : new int[]{PrintPreferences.getBusinessCount(context), PrintPreferences.getCookerCount(context),
                PrintPreferences.getCustomerCount(context), PrintPreferences.getRiderCount(context)};
        // The template is read once for all copies. isFirstTagSet picks which template name to
        // read, and the same flag picks the builder below; a null template sends every copy to the
        // builders.
        String template = order == null ? null : PrintTemplateUtil.read(context, PoiDeliveryUtils.isFirstTagSet() ? "TEMPLATE_SUPER" : "TEMPLATE");
        List<byte[]> job = new ArrayList<>();
        // copy keeps counting across types rather than starting again for each one: counts
        // {1,2,0,1} number the copies 0, 1, 2 and 3.
        int copy = 0;
        for (int type = 1; type <= 4; type++) {
            for (int i = 0; i < counts[type - 1]; i++, copy++) {
                List<byte[]> receipt;
                if (template != null) {
                    receipt = new ArrayList<>();
                    // The rendered text is encoded as GBK and followed by a line feed, so each
                    // templated copy is a two-entry list.
                    receipt.add(TemplateRenderer.render(template, PrintTemplateUtil.data(order, type), type).getBytes(Charset.forName("GBK")));
                    receipt.add(PrintCommands.LINE_FEED);
                } else if (order == null) {
                    receipt = PrintTestHelper.buildSampleReceipt(copy);
                } else if (PoiDeliveryUtils.isFirstTagSet()) {
                    receipt = OrderPrintBuilder.buildOrderPrintBytes(context, order, copy);
                } else {
                    receipt = ReceiptBuilder.buildReceipt(order, copy, false, false);
                }
                // A builder that returns null skips that copy, but copy still advances.
                if (receipt != null) {
                    job.addAll(receipt);
                }
            }
        }
        return job;
    }
}
