package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import static com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintStandIn.next;
import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderCard;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util.PrintTemplateUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt.BtBondActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.PrintSettingActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(StandInRunner.class)
public class PrintJobsTest {
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // J44: find the printer, connect, reconnect when Bluetooth comes on, and the notice when the printer goes away
    @Test
    public void bluetoothPrinterConnectsReconnectsAndTellsWhenLost() throws Exception {
        BluetoothDevice device = PrintStandIn.printer("Gprinter");
        MainActivity main = PrintStandIn.settingsTab("wangjing01", "Wj123456", 2001001);
        main.findViewById(R.id.rl_print_setting).performClick();
        PrintSettingActivity settings = next(main, PrintSettingActivity.class);
        assertEquals("未连接", text(settings, R.id.print_conn_status));
        settings.findViewById(R.id.printer_index).performClick();
        BtBondActivity bond = next(settings, BtBondActivity.class);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        waitFor(() -> ((ListView) bond.findViewById(R.id.device_list)).getCount() == 1);
        ListView list = (ListView) bond.findViewById(R.id.device_list);
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("Gprinter " + PrintStandIn.PRINTER, ((TextView) row.findViewById(R.id.bluetooth_device_name)).getText() + " " + ((TextView) row.findViewById(R.id.bluetooth_device_mac)).getText());
        row.findViewById(R.id.bluetooth_device_connect_status).performClick();
        waitFor(() -> bond.findViewById(R.id.summary).getVisibility() == View.VISIBLE);
        assertEquals("Gprinter", text(bond, R.id.bluetooth_device_name));
        assertEquals(0, list.getCount());

        bond.findViewById(R.id.bluetooth_device_connect_status).performClick();
        assertEquals(0, PrintConnectionManager.getInstance().getState());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        waitFor(PrintConnectionManager::isConnected);

        settings.findViewById(R.id.printer_index).performClick();
        PrinterSettingActivity printer = next(settings, PrinterSettingActivity.class);
        assertEquals("示例商家-Gprinter", text(printer, R.id.printer_name));
        PrintStandIn.dropLink();
        // The settings screen's progress ("正在获取GPRS打印机信息...") may still show until its list comes.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "您的蓝牙设备已断开!".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(printer::isFinishing);
        assertEquals(PrintSettingActivity.class.getName(), shadowOf(printer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrintConnectionManager.getInstance().getState() != PrintConnectionManager.STATE_CONNECTED);
    }

    /** The printer connected, from the settings tab to its settings screen. */
    private static PrinterSettingActivity printerSettings(MainActivity main) throws Exception {
        PrintConnectionManager.getInstance().connect(PrintStandIn.printer("Gprinter"));
        waitFor(PrintConnectionManager::isConnected);
        main.findViewById(R.id.rl_print_setting).performClick();
        PrintSettingActivity settings = next(main, PrintSettingActivity.class);
        assertEquals("示例商家-Gprinter", text(settings, R.id.print_conn_status));
        settings.findViewById(R.id.printer_index).performClick();
        return next(settings, PrinterSettingActivity.class);
    }

    private static String orderTime(long order) {
        return StandInRunner.server().store.find("orders", "wm_order_id_view", String.valueOf(order)).get("order_time_fmt").getAsString();
    }

    /** The card's print button, Bluetooth chosen when GPRS printers are there too; what reaches the printer. */
    private static String printFromCard(MainActivity main, long order, String last) throws Exception {
        PrintStandIn.printIntent();
        OrderCard.print(main, OrderCard.order(order));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog printers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("蓝牙_示例商家-Gprinter", printers.getListView().getAdapter().getItem(0));
        shadowOf(printers).clickOnItem(0);
        PrintStandIn.print(PrintStandIn.printIntent());
        return PrintStandIn.printed(PrintStandIn.socket(), last);
    }

    // J45: copies per receipt type, a test page, and an order from its card over Bluetooth
    @Test
    public void receiptsPrintOverBluetooth() throws Exception {
        MainActivity main = PrintStandIn.settingsTab("wangjing01", "Wj123456", 2001001);
        PrinterSettingActivity printer = printerSettings(main);
        assertEquals("1", text(printer, R.id.business_number));
        assertEquals(View.GONE, printer.findViewById(R.id.koufei_number).getVisibility());
        printer.findViewById(R.id.business_delete).performClick();
        assertEquals(printer.getString(R.string.print_counts_message), ShadowToast.getTextOfLatestToast());
        printer.findViewById(R.id.koufei_add).performClick();
        printer.findViewById(R.id.business_delete).performClick();
        assertEquals("1", text(printer, R.id.koufei_number));
        assertEquals(View.GONE, printer.findViewById(R.id.business_delete).getVisibility());

        printer.findViewById(R.id.test_button).performClick();
        assertEquals("5 打印中...", text(printer, R.id.test_button));
        PrintStandIn.print(PrintStandIn.printIntent());
        String page = PrintStandIn.printed(PrintStandIn.socket(), "***** 1 示例外卖打印测试 *****");
        assertTrue(page, page.startsWith("\u001bW\u0000***** #1 示例外卖打印测试 *****\n\n老王家常菜(望京店)(第1联)\n"));

        String receipt = printFromCard(main, 12700010002L, "在线支付订单");
        assertTrue(receipt, receipt.contains("老王家常菜(望京店)(第1联)\n--------------------------------\n下单时间:" + orderTime(12700010002L) + "\n"));
        assertTrue(receipt, receipt.contains("鱼香肉丝              x1    25.5\n"));
        assertTrue(receipt, receipt.contains("合计            (已付款) 32.50元"));
    }

    // J47: a receipt's preview, the ticket style that brings its template, and an order printed from it
    @Test
    public void previewsFollowTheTicketStyleAndOrdersPrintFromItsTemplate() throws Exception {
        MainActivity main = PrintStandIn.settingsTab("wangjing01", "Wj123456", 2001001);
        PrinterSettingActivity printer = printerSettings(main);
        printer.findViewById(R.id.ll_business_receipt).performClick();
        PreViewActivity preview = next(printer, PreViewActivity.class);
        assertEquals(preview.getString(R.string.preview_none), text(preview, R.id.tv_preview));
        preview.findViewById(R.id.btn_ticket_style).performClick();
        ChooseTicketStyleActivity style = next(preview, ChooseTicketStyleActivity.class);
        style.findViewById(R.id.ll_classic_style).performClick();
        assertTrue(style.isFinishing());
        waitFor(() -> PrintTemplateUtil.read(preview, "PREVIEW_BUSINESS") != null && PrintTemplateUtil.read(preview, "TEMPLATE") != null);
        String shown = text(Robolectric.buildActivity(PreViewActivity.class, preview.getIntent()).setup().get(), R.id.tv_preview);
        assertTrue(shown, shown.startsWith("**** #1 老王家常菜(望京店) **** 商家联\n宫保鸡丁 x1 7.0\n青椒肉丝 x1 4.0\n黄瓜炒香肠 x3 6.0\n"));

        String receipt = printFromCard(main, 12700010002L, "望京SOHO T2 1503");
        assertTrue(receipt, receipt.startsWith("**** #2 老王家常菜(望京店) **** 商家联\n下单时间:" + orderTime(12700010002L) + "\n"));
        assertTrue(receipt, receipt.contains("鱼香肉丝 x1 25.5\n米饭 x1 2.0\n"));
    }
}
