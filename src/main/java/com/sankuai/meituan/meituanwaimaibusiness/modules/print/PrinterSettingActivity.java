/*
 * Lets the user set how many copies of each receipt type the connected printer prints, preview
 * each type and run a test print, and shows the printer's display name. Receipt types are coded 1
 * business, 2 cooker, 3 customer and 4 rider, and that code links getPrintTypeCount,
 * setPrintCount, refresh and the previewType extra. Counts live in PrintPreferences: setPrintCount
 * validates and saves, while refresh and refreshAll re-read the preferences to redraw rows, so the
 * screen changes only after a refresh. When isQsPrinter holds, only the customer row is shown and
 * its count comes from getElemeCount. onCreate must inject the views before initViews uses them,
 * and the disconnect receiver stays registered until onDestroy.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.control.services.PrintService;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt.BtBondActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;

import unnamed.Analytics;
import unnamed.PrintBuffer;
import unnamed.PrinterRelease;

public class PrinterSettingActivity extends BaseBackActionBarActivity {
    /**
     * Set in onCreate from BluetoothAdapter.getDefaultAdapter, which returns null on devices
     * without Bluetooth.
     */
    BluetoothAdapter mBtAdapter;
    /**
     * The injected view fields are null until ButterKnife.inject runs in onCreate, and the
     * injector's reset nulls them again.
     */
    @InjectView(R.id.printer_name) TextView mPrinterName;
    /**
     * The four fl_* views are whole receipt rows; initViews hides every row except the customer
     * one on a Qs printer.
     */
    @InjectView(R.id.fl_business_view) View mFlBusinessView;
    @InjectView(R.id.fl_cooker_view) View mFlCookerView;
    @InjectView(R.id.fl_rider_view) View mFlRiderView;
    @InjectView(R.id.fl_customer_view) View mFlCustomerView;
    // The cooker title and the kitchen pages label are the same view.
    @InjectView(R.id.koufei_pages) TextView mTxtCooker;
    @InjectView(R.id.koufei_pages) TextView mKichenPages;
    /**
     * Each receipt row has a pages label, add and delete images and a number label, and that row's
     * refresh method sets all four from the saved count.
     */
    @InjectView(R.id.business_pages) TextView mBusinessPages;
    @InjectView(R.id.business_add) ImageView mBusinessAdd;
    @InjectView(R.id.business_delete) ImageView mBusinessDelete;
    @InjectView(R.id.business_number) TextView mBusinessNumber;
    @InjectView(R.id.koufei_add) ImageView mKichenAdd;
    @InjectView(R.id.koufei_delete) ImageView mKichenDelete;
    @InjectView(R.id.koufei_number) TextView mKichenNumber;
    @InjectView(R.id.logistics_pages) TextView mLogisticsPages;
    @InjectView(R.id.logistics_add) ImageView mLogisticsAdd;
    @InjectView(R.id.logistics_delete) ImageView mLogisticsDelete;
    @InjectView(R.id.logistics_number) TextView mLogisticsNumber;
    @InjectView(R.id.customer_pages) TextView mCustomerPages;
    @InjectView(R.id.customer_add) ImageView mCustomerAdd;
    @InjectView(R.id.customer_delete) ImageView mCustomerDelete;
    @InjectView(R.id.customer_number) TextView mCustomerNumber;
    @InjectView(R.id.test_button) Button mTestButton;

    /**
     * Starting number that testPrinter shows on the test button, and the initial value of
     * recursiveLen.
     */
    private final int COUNT_DOWN = 5;
    int recursiveLen = COUNT_DOWN;
    /**
     * What testPrinter posts to mHandler one second after the test print starts.
     */
    private final int MSG_PRINT_TEST = 1;
    /**
     * Registered for the disconnect action in onCreate and unregistered in onDestroy, so each
     * instance registers and unregisters the same receiver object.
     */
    private final BroadcastReceiver mReceiver = new BluetoothDisconnectReceiver(PrinterSettingActivity.this);
    /**
     * Built with this activity; testPrinter posts the first MSG_PRINT_TEST to it.
     */
    final Handler mHandler = new CountdownHandler(PrinterSettingActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_setting);
        // Must follow setContentView so the ids exist, and precede initViews, which dereferences
        // the injected fields.
        ButterKnife.inject(this);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the user gets a toast and the activity is finished.
        if (mBtAdapter == null) {
            showToast("蓝牙不可用");
            finish();
        }
        // PrinterRelease.release runs on every creation, before the connection state is checked.
        PrinterRelease.release();
        // The shared PrintBuffer is reset only when no printer is connected; with a live
        // connection it is left as it is.
        if (!PrintConnectionManager.isConnected()) {
            PrintBuffer.getInstance().reset();
        }
        // Reads the saved counts, attaches the count listeners and redraws every row.
        initViews();
        registerReceiver(mReceiver, new IntentFilter("action_bluetooth_status_disconnect"));
    }

    /**
     * Disables the test button and puts the given number in front of the printing text; for
     * example, time 5 gives a label starting with "5 ". enableTestPrint restores the button.
     */
    final void disableTestPrint(int time) {
        mTestButton.setEnabled(false);
        mTestButton.setText(time + " 打印中...");
    }

    final void enableTestPrint() {
        mTestButton.setEnabled(true);
        mTestButton.setText("打印测试");
    }

    /**
     * An unknown code returns 0. On a Qs printer type 3 reads getElemeCount, the count that
     * refreshCustomer shows and the Eleme listeners save.
     */
    final int getPrintTypeCount(int type) {
        switch (type) {
            case 1:
                return PrintPreferences.getBusinessCount(this);
            case 2:
                return PrintPreferences.getCookerCount(this);
            case 3:
                return PrintPreferences.isQsPrinter(this) ? PrintPreferences.getElemeCount(this) : PrintPreferences.getCustomerCount(this);
            case 4:
                return PrintPreferences.getRiderCount(this);
            default:
                return 0;
        }
    }

    /**
     * At least one receipt type has to keep a positive count after the change.
     */
    private boolean checkPrintCount(int count, int type) {
        // The new count stands in for the saved value of its own type, and every other type
        // contributes its saved count. Example: type 1 with count 0, cooker 0, customer 0 and
        // rider 2 fails the rider term, so the method returns true and the change is allowed; with
        // rider also 0 every term holds and it returns false. Any positive count passes at once.
        if (count <= 0 && (type == 1 || PrintPreferences.getBusinessCount(this) <= 0)
                && (type == 2 || PrintPreferences.getCookerCount(this) <= 0)
                && (type == 3 || PrintPreferences.getCustomerCount(this) <= 0)
                && (type == 4 || PrintPreferences.getRiderCount(this) <= 0)) {
            return false;
        }
        return true;
    }

    /**
     * Called from onStart, so the name is re-read each time the screen starts again, for example
     * after returning from BtBondActivity.
     */
    private void init() {
        mPrinterName.setText(PrinterDisplayName.getPrinterDisplayName(this));
    }

    private void initViews() {
        // Qs printers show only the customer row; other printers show all four.
        if (PrintPreferences.isQsPrinter(this)) {
            this.mFlBusinessView.setVisibility(View.GONE);
            this.mFlCookerView.setVisibility(View.GONE);
            this.mFlRiderView.setVisibility(View.GONE);
            this.mFlCustomerView.setVisibility(View.VISIBLE);
        } else {
            this.mFlBusinessView.setVisibility(View.VISIBLE);
            this.mFlCookerView.setVisibility(View.VISIBLE);
            this.mFlRiderView.setVisibility(View.VISIBLE);
            this.mFlCustomerView.setVisibility(View.VISIBLE);
        }
        // The label shared by mTxtCooker and mKichenPages takes one of two strings, chosen by
        // PoiDeliveryUtils.isFirstTagSet.
        if (PoiDeliveryUtils.isFirstTagSet()) {
            this.mTxtCooker.setText(getResources().getString(R.string.printer_cooker));
        } else {
            this.mTxtCooker.setText(getResources().getString(R.string.printer_koufei));
        }
        // Each number label is filled from getPrintTypeCount before its add and delete listeners
        // are attached; refreshAll then sets visibility, colours and the same number text again.
        mBusinessNumber.setText(String.valueOf(getPrintTypeCount(1)));
        mBusinessAdd.setOnClickListener(new BusinessCountIncrementListener(PrinterSettingActivity.this));
        mBusinessDelete.setOnClickListener(new BusinessCountDecrementListener(PrinterSettingActivity.this));
        mKichenNumber.setText(String.valueOf(getPrintTypeCount(2)));
        mKichenAdd.setOnClickListener(new CookerCountIncrementListener(PrinterSettingActivity.this));
        mKichenDelete.setOnClickListener(new CookerCountDecrementListener(PrinterSettingActivity.this));
        mLogisticsNumber.setText(String.valueOf(getPrintTypeCount(4)));
        mLogisticsAdd.setOnClickListener(new RiderCountIncrementListener(PrinterSettingActivity.this));
        mLogisticsDelete.setOnClickListener(new RiderCountDecrementListener(PrinterSettingActivity.this));
        // The customer row reads type 3 and gets the Eleme listeners; on a Qs printer its number
        // comes from getElemeCount.
        mCustomerNumber.setText(String.valueOf(getPrintTypeCount(3)));
        mCustomerAdd.setOnClickListener(new ElemeCountIncrementListener(PrinterSettingActivity.this));
        mCustomerDelete.setOnClickListener(new ElemeCountDecrementListener(PrinterSettingActivity.this));
        refreshAll();
    }

    @OnClick(R.id.printer_change) void switchDevice() {
        Intent intent = new Intent(this, BtBondActivity.class);
        // With CLEAR_TOP, an existing BtBondActivity in the task comes forward and the activities
        // above it close, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Redraws one row from its saved count, chosen by type code; codes outside 1 to 4 do nothing.
     */
    final void refresh(int type) {
        switch (type) {
            case 1:
                refreshBusines();
                return;
            case 2:
                refreshKichen();
                return;
            case 3:
                refreshCustomer();
                return;
            case 4:
                refreshLogistic();
                return;
            default:
                return;
        }
    }

    private void refreshAll() {
        refreshBusines();
        refreshKichen();
        refreshLogistic();
        refreshCustomer();
    }

    /**
     * A count of zero hides the number label and the delete image and colours the pages label with
     * BadgeColor; any other count shows them and uses CC. The add image is disabled only at
     * exactly 4: count 4 disables it, while 3 or 5 leaves it enabled.
     */
    private void refreshCustomer() {
        int count;
        // i holds first a visibility constant and then a colour resource id.
        int i = 0;
        // Same Qs choice as case 3 of getPrintTypeCount.
        if (PrintPreferences.isQsPrinter(this)) {
            count = PrintPreferences.getElemeCount(this);
        } else {
            count = PrintPreferences.getCustomerCount(this);
        }
        this.mCustomerNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        ImageView imageView = this.mCustomerDelete;
        if (count == 0) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        imageView.setVisibility(i);
        TextView textView = this.mCustomerPages;
        if (count == 0) {
            i = R.color.BadgeColor;
        } else {
            i = R.color.CC;
        }
        textView.setTextColor(getResources().getColor(i));
        this.mCustomerAdd.setEnabled(count != 4);
        this.mCustomerNumber.setText(String.valueOf(count));
    }

    /**
     * Same rules as refreshCustomer, applied to the rider count and the logistics widgets.
     */
    private void refreshLogistic() {
        int i = 0;
        int count = PrintPreferences.getRiderCount(this);
        this.mLogisticsNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        ImageView imageView = this.mLogisticsDelete;
        if (count == 0) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        imageView.setVisibility(i);
        TextView textView = this.mLogisticsPages;
        if (count == 0) {
            i = R.color.BadgeColor;
        } else {
            i = R.color.CC;
        }
        textView.setTextColor(getResources().getColor(i));
        this.mLogisticsAdd.setEnabled(count != 4);
        this.mLogisticsNumber.setText(String.valueOf(String.valueOf(count)));
    }

    /**
     * Same rules as refreshCustomer, applied to the business count and widgets.
     */
    private void refreshBusines() {
        int i = 0;
        int count = PrintPreferences.getBusinessCount(this);
        this.mBusinessNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        ImageView imageView = this.mBusinessDelete;
        if (count == 0) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        imageView.setVisibility(i);
        TextView textView = this.mBusinessPages;
        if (count == 0) {
            i = R.color.BadgeColor;
        } else {
            i = R.color.CC;
        }
        textView.setTextColor(getResources().getColor(i));
        this.mBusinessAdd.setEnabled(count != 4);
        this.mBusinessNumber.setText(String.valueOf(count));
    }

    /**
     * Same rules as refreshCustomer, applied to the cooker count and the kitchen widgets.
     */
    private void refreshKichen() {
        int i = 0;
        int count = PrintPreferences.getCookerCount(this);
        this.mKichenNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        ImageView imageView = this.mKichenDelete;
        if (count == 0) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        imageView.setVisibility(i);
        TextView textView = this.mKichenPages;
        if (count == 0) {
            i = R.color.BadgeColor;
        } else {
            i = R.color.CC;
        }
        textView.setTextColor(getResources().getColor(i));
        this.mKichenAdd.setEnabled(count != 4);
        this.mKichenNumber.setText(String.valueOf(count));
    }

    /**
     * Saves only when checkPrintCount allows the change; otherwise it shows print_counts_message
     * and leaves the preferences as they were. It never redraws, so the screen shows the new value
     * only after refresh runs for that type.
     */
    final void setPrintCount(int printCount, int type) {
        if (checkPrintCount(printCount, type)) {
            setPrintTypeCount(printCount, type);
        } else {
            Toast.makeText(this, R.string.print_counts_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unknown type codes save nothing.
     */
    private void setPrintTypeCount(int printCount, int type) {
        switch (type) {
            case 1:
                PrintPreferences.saveBusinessCount(this, printCount);
                return;
            case 2:
                PrintPreferences.saveCookerCount(this, printCount);
                return;
            case 3:
                PrintPreferences.saveCustomerCount(this, printCount);
                return;
            case 4:
                PrintPreferences.saveRiderCount(this, printCount);
                return;
            default:
                return;
        }
    }

    /**
     * Each preview method passes its type code as the previewType extra to PreViewActivity: 1
     * business, 2 cooker, 3 customer and 4 rider, the same codes that refresh and setPrintCount
     * use.
     */
    @OnClick(R.id.ll_business_receipt) void goBusinessReceiptPreview() {
        Intent intent = new Intent(this, PreViewActivity.class);
        intent.putExtra("previewType", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_koufei_receipt) void goCookerReceiptPreview() {
        Intent intent = new Intent(this, PreViewActivity.class);
        intent.putExtra("previewType", 2);
        startActivity(intent);
    }

    @OnClick(R.id.ll_customer_receipt) void goCustomerReceiptPreview() {
        Intent intent = new Intent(this, PreViewActivity.class);
        intent.putExtra("previewType", 3);
        startActivity(intent);
    }

    @OnClick(R.id.ll_logistics_receipt) void goRiderReceiptPreview() {
        Intent intent = new Intent(this, PreViewActivity.class);
        intent.putExtra("previewType", 4);
        startActivity(intent);
    }

    @OnClick(R.id.test_button) void testPrinter() {
        // The test is refused with print_counts_message when nothing would print: on a Qs printer
        // that means getElemeCount is 0, otherwise all four saved counts are 0.
        if (PrintPreferences.isQsPrinter(this)) {
            if (PrintPreferences.getElemeCount(this) == 0) {
                Toast.makeText(this, R.string.print_counts_message, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (PrintPreferences.getBusinessCount(this) == 0 && PrintPreferences.getCookerCount(this) == 0 && PrintPreferences.getRiderCount(this) == 0 && PrintPreferences
            .getCustomerCount(this) == 0) {
            Toast.makeText(this, R.string.print_counts_message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The event is logged only after the count check passes.
        Analytics.logEvent(this, "30000010", "print_test");
        // prepareTestPrint runs before the service intent is sent.
        PrintConnectionManager.prepareTestPrint();
        Intent intent = new Intent(this, PrintService.class);
        intent.setAction("action_print_test");
        // Any exception from startService is discarded, and the button countdown below still
        // begins.
        try {
            startService(intent);
        } catch (Exception e) {
        }
        // The button shows COUNT_DOWN, and the first MSG_PRINT_TEST is posted one second later;
        // each later tick is up to mHandler.
        disableTestPrint(COUNT_DOWN);
        Message message = this.mHandler.obtainMessage(MSG_PRINT_TEST);
        this.mHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate and runs after super.onDestroy.
        unregisterReceiver(this.mReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the printer name each time the activity starts.
        init();
    }
}
