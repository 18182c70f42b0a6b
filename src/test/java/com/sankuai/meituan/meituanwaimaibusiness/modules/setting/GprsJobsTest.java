package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import static com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintStandIn.next;
import static com.sankuai.meituan.meituanwaimaibusiness.modules.setting.SettingJobsTest.text;
import static com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.main.MainActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderCard;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintStandIn;
import com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.GprsCaptureActivity;
import com.sankuai.meituan.meituanwaimaibusiness.testing.StandInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.Store;

@RunWith(StandInRunner.class)
public class GprsJobsTest {
    /**
     * The frame is a 640×480 preview in a YUV 4:2:0 layout of w·h·3/2 bytes, all 255 so the
     * picture is white. Only the luminance plane is drawn. The 240×240 code is centred at offsets
     * (640−240)/2 = 200 and (480−240)/2 = 120, so module (0,0) lands at index 120·640+200 = 77000.
     */
    private static byte[] frame(String code) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        byte[] yuv = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(yuv, (byte) 255);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                yuv[(y + 120) * 640 + x + 200] = (byte) (qr.get(x, y) ? 0 : 255);
            }
        }
        return yuv;
    }

    /**
     * Printer records are matched by their device number as a string.
     */
    private static JsonObject printer(String number) {
        return StandInRunner.server().store.find("printers", "device_number", number);
    }

    /**
     * The first child of the password view is the EditText that takes the code. Confirm is clicked
     * right after entering it.
     */
    private static String typeCode(GprsValidateCodeActivity check, String code) {
        ((EditText) ((ViewGroup) check.findViewById(R.id.gpv_password_type)).getChildAt(0)).setText(code);
        check.findViewById(R.id.btn_gprs_confirm).performClick();
        return code;
    }

    // J46: a GPRS printer added by its code, its ticket counts and test page, another configured, an order sent, unbinding
    @Test
    public void gprsPrinterIsAddedByScanSetUpAndPrintsAnOrder() throws Exception {
        org.robolectric.RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Store store = StandInRunner.server().store;
        MainActivity main = PrintStandIn.settingsTab("wangjing01", "Wj123456", 2001001);
        main.findViewById(R.id.rl_print_setting).performClick();
        PrintSettingActivity settings = next(main, PrintSettingActivity.class);
        ViewGroup rows = (ViewGroup) settings.findViewById(R.id.ll_gprs_container);
        // One GPRS printer, GP8800123, is already bound to the store before this test adds
        // another.
        waitFor(() -> rows.getChildCount() == 1);

        settings.findViewById(R.id.gprs_add).performClick();
        AddGprsPrinterActivity add = next(settings, AddGprsPrinterActivity.class);
        add.findViewById(R.id.txt_gprs_scan).performClick();
        GprsCaptureActivity scan = next(add, GprsCaptureActivity.class);
        // The preview surface is not created in Robolectric, so surfaceCreated is called by hand
        // to open the camera before a frame is delivered.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.capture_preview)).getHolder());
        shadowOf(scan.getCameraManager().getCamera()).invokePreviewCallback(frame("GP8800456"));
        waitFor(scan::isFinishing);
        GprsValidateCodeActivity check = next(scan, GprsValidateCodeActivity.class);
        assertEquals("GPRS设备编号:GP8800456", text(check, R.id.txt_gprs_num));
        typeCode(check, "0000");
        waitFor(() -> "设备编号或验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        typeCode(check, "7390");
        // Binding is asynchronous, so the wait lasts until the check screen has started its next
        // screen.
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        PrintTicketsSettingActivity tickets = next(check, PrintTicketsSettingActivity.class);
        assertEquals("2001001", printer("GP8800456").get("wm_poi_id").getAsString());
        assertEquals("编号 GP8800456", text(tickets, R.id.printer_number));
        tickets.findViewById(R.id.kitchen_add).performClick();
        // One tap on the kitchen add button is expected to show 2, also stored as kitchenPages on
        // the printer record.
        waitFor(() -> "2".equals(text(tickets, R.id.kitchen_number)));
        assertEquals(2, printer("GP8800456").get("kitchenPages").getAsInt());
        tickets.findViewById(R.id.button_test).performClick();
        // The test page appears as the first print job, addressed to the new device.
        waitFor(() -> store.list("printJobs").size() == 1);
        assertEquals("GP8800456", store.list("printJobs").get(0).getAsJsonObject().get("device_number").getAsString());

        tickets.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        settings = next(tickets, PrintSettingActivity.class);
        ViewGroup both = (ViewGroup) settings.findViewById(R.id.ll_gprs_container);
        // With two printers bound the container holds three children. Child 0 is the printer that
        // was there first, GP8800123.
        waitFor(() -> both.getChildCount() == 3);
        both.getChildAt(0).performClick();
        ConfGprsPrintActivity conf = next(settings, ConfGprsPrintActivity.class);
        assertEquals("商家联/后厨联/自定义", text(conf, R.id.txt_gprs_usage));
        conf.findViewById(R.id.ll_ticket_setting).performClick();
        PrintTicketsSettingActivity first = next(conf, PrintTicketsSettingActivity.class);
        assertEquals("编号 GP8800123", text(first, R.id.printer_number));

        // Printing the order opens a list dialog of printers, and item 1 sends the job to
        // GP8800456. The order's printTimes becomes 1.
        OrderCard.print(main, OrderCard.order(12700010002L));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> store.list("printJobs").size() == 2);
        assertEquals("GP8800456", store.list("printJobs").get(1).getAsJsonObject().get("device_number").getAsString());
        assertEquals(1, store.find("orders", "wm_order_id_view", "12700010002").get("printTimes").getAsInt());

        // Unbinding GP8800123 clears its wm_poi_id to an empty string, and the screen then starts
        // PrintSettingActivity.
        first.findViewById(R.id.txt_gprs_unbind_btn).performClick();
        AlertDialog unbind = ShadowAlertDialog.getLatestAlertDialog();
        unbind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "GPRS打印机解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", printer("GP8800123").get("wm_poi_id").getAsString());
        assertEquals(PrintSettingActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}
