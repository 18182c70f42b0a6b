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
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt.BtBondActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.PrintSettingActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;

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

        settings.recreate();
        settings.findViewById(R.id.printer_index).performClick();
        PrinterSettingActivity printer = next(settings, PrinterSettingActivity.class);
        assertEquals("示例商家-Gprinter", text(printer, R.id.printer_name));
        OutputStream printerSide = shadowOf(PrintStandIn.socket()).getInputStreamFeeder();
        Thread gone = new Thread(() -> {
            try {
                printerSide.write(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        gone.start();
        gone.join();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的蓝牙设备已断开!", shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(printer::isFinishing);
        assertEquals(PrintSettingActivity.class.getName(), shadowOf(printer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrintConnectionManager.getInstance().getState() != PrintConnectionManager.STATE_CONNECTED);
    }
}
