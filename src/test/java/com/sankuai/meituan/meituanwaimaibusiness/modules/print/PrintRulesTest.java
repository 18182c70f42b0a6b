package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.control.services.PrintService;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util.PrintTemplateUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util.TemplateRenderer;
import com.sankuai.meituan.meituanwaimaibusiness.testing.Accounts;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DataList;
import unnamed.DataMap;
import unnamed.OrderPrintBuilder;
import unnamed.ReceiptBuilder;

@RunWith(StandInRunner.class)
public class PrintRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        PrintStandIn.settingsTab("wangjing01", "Wj123456", 2001001);
    }

    private static String gbk(List<byte[]> pieces) {
        StringBuilder text = new StringBuilder();
        for (byte[] piece : pieces) {
            text.append(new String(piece, Charset.forName("GBK")));
        }
        return text.toString();
    }

    private static Order order(String json) throws Exception {
        JSONObject order = new JSONObject("{\"wm_poi_order_dayseq\": 7, \"order_time\": 1716177600, \"order_time_fmt\": \"2024-05-20 12:00:00\","
                + "\"recipient_name\": \"张先生\", \"recipient_phone\": \"13822223333\", \"recipient_address\": \"望京SOHO\", \"shipping_fee\": \"5.00\","
                + "\"boxpriceTotal\": \"0\", \"total_after\": \"30.00\", \"details\": [{\"cartName\": \"1号口袋\", \"food_name\": \"鱼香肉丝\", \"food_price\": \"12.50\","
                + "\"count\": \"2\", \"upcCode\": \"6901234567892\"}]}");
        JSONObject more = new JSONObject(json);
        for (java.util.Iterator<String> keys = more.keys(); keys.hasNext(); ) {
            String key = keys.next();
            order.put(key, more.get(key));
        }
        return Order.createFromJSON(order);
    }

    // Copies per receipt type: each type's count in turn, numbered on; a QS printer prints its own count only
    @Test
    public void copiesFollowTheCountOfEachReceiptType() throws Exception {
        PrintPreferences.saveBusinessCount(context, 2);
        PrintPreferences.saveCookerCount(context, 1);
        PrintPreferences.saveRiderCount(context, 1);
        String sample = gbk(PrintService.receipts(context, null));
        assertTrue(sample.contains("(第4联)") && !sample.contains("(第5联)"));

        File template = new File(new File(context.getFilesDir(), "template"), "TEMPLATE");
        template.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(template)) {
            out.write("{{!START\n#DEF typeOrder#equal#2\nEND}}{{typeOrder}}{{#typeOrder#equal#2}}K{{/typeOrder#equal#2}}|".getBytes("UTF-8"));
        }
        assertEquals("1|\n1|\n2K|\n4|\n", gbk(PrintService.receipts(context, order("{}"))));

        PrintPreferences.saveDeviceName(context, "QSPrinter");
        PrintPreferences.saveElemeCount(context, 3);
        assertEquals("3|\n3|\n3|\n", gbk(PrintService.receipts(context, order("{}"))));
    }

    // Receipt lines: paid online or on delivery, fees shown when not zero, the pick list of a store with first-level tags
    @Test
    public void receiptLinesFollowTheOrder() throws Exception {
        String online = gbk(ReceiptBuilder.buildReceipt(order("{\"wm_order_pay_type\": 2}"), 1, false, false));
        assertTrue(online, online.startsWith("\u001bW\u0000********* 7 示例平台*********\n\n老王家常菜(望京店)(第2联)\n"));
        assertTrue(online, online.contains("鱼香肉丝              x2      25\n"));
        assertTrue(online, online.contains("配送费                      5.00\n"));
        assertFalse(online, online.contains("餐盒费"));
        assertTrue(online, online.contains("合计            (已付款) 30.00元\n"));
        assertTrue(online, online.contains("张* 13822223333\n望京SOHO\n"));
        assertTrue(online, online.contains("  *****   在线支付订单   *****  "));

        String cash = gbk(ReceiptBuilder.buildReceipt(order("{\"wm_order_pay_type\": 1, \"dispatch_code\": \"8821\", \"boxpriceTotal\": \"2\"}"), 0, false, false));
        assertTrue(cash, cash.contains("餐盒费                         2\n"));
        assertTrue(cash, cash.contains("合计                     30.00元\n"));
        assertTrue(cash, cash.contains("8821    (若用户收货时使用在线支付,请当面核对用户手机端取货码,一致则付款成功)\n"));
        assertTrue(cash, cash.contains("  *****   货到付款订单   *****  "));

        String nextDay = gbk(ReceiptBuilder.buildReceipt(order("{\"delivery_btime\": 1716264000}"), 0, false, false));
        assertTrue(nextDay, nextDay.contains("],请于要求日期配送!"));
        String sameDay = gbk(ReceiptBuilder.buildReceipt(order("{\"delivery_btime\": 1716181200}"), 0, false, false));
        assertTrue(sameDay, sameDay.contains("预订单送达时间[") && !sameDay.contains("备注:该订单"));

        String both = gbk(OrderPrintBuilder.buildOrderPrintBytes(context, order("{}"), 0));
        assertTrue(both, both.startsWith("\u001bW\u0000******** #7 拣货单（第1联） *********\n\n(商家预留)\n"));
        assertTrue(both, both.contains("  UPC码  6901234567892\n"));
        assertTrue(both, both.contains("合计: 30.00元           总件数 2\n"));
        assertEquals(3, both.split("总件数 2").length);
        assertTrue(both, both.contains("老王家常菜(望京店)(第1联)"));
    }

    // Template rules: #DEF equal in every map that holds the name, mul with two places, add and sub at the top, plain text
    @Test
    public void templateRulesAddTheirValuesBeforeRendering() throws Exception {
        DataMap data = PrintTemplateUtil.data(order("{\"remark\": \"\"}"), 3);
        DataList foods = (DataList) data.get("details");
        foods.add(new DataMap().putValue("food_name", "米饭").putValue("food_price", "0.335").putValue("count", 3));
        String rendered = TemplateRenderer.render("{{!START\n #DEF food_name#equal#米饭\n #DEF food_price#mul#count\n"
                + " #DEF wm_poi_order_dayseq#add#10\n #DEF wm_poi_order_dayseq#sub#2\nEND}}"
                + "{{wm_poi_order_dayseq#add#10}} {{wm_poi_order_dayseq#sub#2}} {{typeOrder}} {{shopName}}<&>{{#remark}}R{{/remark}}\n"
                + "{{#details}}{{food_name}}{{#food_name#equal#米饭}}(饭){{/food_name#equal#米饭}} {{food_price#mul#count}}{{nothing}}\n{{/details}}", data, 3);
        assertEquals("17 5 3 老王家常菜(望京店)<&>\n鱼香肉丝 25.0\n米饭(饭) 1.01\n", rendered);
    }

    // The link's states: a failed connect dropped (0); connected (3) the printer is saved and told;
    // a job given while down waits for the connection; a lost printer leaves it listening (1) and is told
    @Test
    public void printerLinkChangesStateAndKeepsJobsUntilConnected() throws Exception {
        BluetoothDevice device = PrintStandIn.printer("Gprinter");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        PrintConnectionManager.getInstance().connect(device);
        waitFor(() -> PrintConnectionManager.getInstance().getState() == 0);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrintConnectionManager.getInstance().connect(device);
        waitFor(PrintConnectionManager::isConnected);
        assertEquals(PrintStandIn.PRINTER, PrintPreferences.getDefaultDeviceAddress(context));
        assertTrue(broadcast("action_bluetooth_status_connected"));

        PrintConnectionManager.getInstance().disconnect();
        assertEquals(0, PrintConnectionManager.getInstance().getState());
        PrintConnectionManager.getInstance().write(new ArrayList<>(Collections.singletonList("waiting job".getBytes("GBK"))));
        waitFor(PrintConnectionManager::isConnected);
        assertEquals("waiting job", PrintStandIn.printed(PrintStandIn.socket(), "waiting job"));

        PrintStandIn.dropLink();
        waitFor(() -> PrintConnectionManager.getInstance().getState() == 1);
        assertTrue(broadcast("action_bluetooth_status_disconnect"));
    }

    private static boolean broadcast(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
