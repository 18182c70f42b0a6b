/*
 * Settings screen for printing: an auto-print switch, the Bluetooth printer status and entry, help
 * and purchase web pages, and the list of bound GPRS printers. onCreate injects views, gets the
 * default Bluetooth adapter and registers mReceiver for adapter state and connect/disconnect
 * broadcasts; onDestroy unregisters it. Each onStart calls initData, which refreshes the switch
 * and Bluetooth labels and requests the GPRS list. The reply lands in mGprsPrinterInfoList, and
 * initGprsPrinters rebuilds one row per printer, each row opening ConfGprsPrintActivity. A null
 * mBtAdapter makes the Bluetooth actions show a toast or reset instead of acting.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintPreferences;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrinterDisplayName;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrinterSettingActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt.BtBondActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.web.keep.BaseWebViewActivity;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.PrinterApi;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.ArrayList;

import org.jraf.android.backport.switchwidget.Switch;

import unnamed.Analytics;

public class PrintSettingActivity extends BaseBackActionBarActivity {
    /**
     * Upper limit on bound GPRS printers, checked by addGprsPrinters before it opens the add
     * screen.
     */
    private static final int MAX_BIND_GPRS_PRINT_NUM = 5;

    @InjectView(R.id.sw_auto_print)
    Switch mSwitchAutoPrint;

    @InjectView(R.id.print_status)
    TextView mPrinterAction;

    @InjectView(R.id.print_conn_status)
    TextView mPrinterName;

    @InjectView(R.id.gprs_divider)
    View gprsDivider;

    @InjectView(R.id.ll_gprs_container)
    LinearLayout llGprsContainer;

    /**
     * Stays null when there is no default adapter or the lookup throws. initBluetoothPrinter,
     * setAutoPrint and setPrinter each check for this first.
     */
    private BluetoothAdapter mBtAdapter;

    /**
     * Null until the first list reply arrives; written by the request listener and read by
     * addGprsPrinters.
     */
    ArrayList<GPRSPrinterInfo> mGprsPrinterInfoList;

    /**
     * Registered in onCreate and unregistered in onDestroy; the same instance must be used for
     * both calls.
     */
    private final BroadcastReceiver mReceiver = new BluetoothStatusReceiver(this);

    /**
     * Builds a slash-separated list of the ticket kinds this printer prints, in the fixed order
     * pages, kitchenPages, logisticsPages, userPages, taking each kind whose count is above zero.
     * Example: pages 1, kitchenPages 0, logisticsPages 2, userPages 0 gives the takeout label, a
     * slash, the logistics label and a slash; the counter is 2, so the trailing slash is cut. All
     * counts at zero return an empty string.
     */
    private String generateDeviceUsage( GPRSPrinterInfo gprsPrinterInfo ) {
        String deviceUsage = "";
        int notNullFiledsNum = 0;
        if(gprsPrinterInfo.pages.intValue() > 0) {
            deviceUsage += "" + getString(R.string.gprs_ticket_waimai) + "/";
            ++notNullFiledsNum;
        }
        if(gprsPrinterInfo.kitchenPages.intValue() > 0) {
            deviceUsage += "" + getString(R.string.gprs_ticket_kitcken_print) + "/";
            ++notNullFiledsNum;
        }
        if(gprsPrinterInfo.logisticsPages.intValue() > 0) {
            deviceUsage += "" + getString(R.string.gprs_ticket_logistics_distribution) + "/";
            ++notNullFiledsNum;
        }
        if(gprsPrinterInfo.userPages.intValue() > 0) {
            deviceUsage += "" + getString(R.string.gprs_ticket_user_custom_setting_text) + "/";
            ++notNullFiledsNum;
        }

        if(notNullFiledsNum > 0) {
            // Every appended label ends with "/", so a non-zero counter means there is exactly one
            // trailing slash to drop.
            deviceUsage = deviceUsage.substring(0, deviceUsage.length() - 1);
        }

        return deviceUsage;
    }

    /**
     * Fills the two Bluetooth labels. mPrinterAction always gets the same Bluetooth printer title;
     * only mPrinterName varies, between unavailable, the connected printer's display name and not
     * connected.
     */
    final void initBluetoothPrinter() {
        if (mBtAdapter == null) {
            mPrinterName.setText("不可用");
            mPrinterAction.setText("蓝牙打印机");
        } else {
            // state 3: printer connected
            if (PrintPreferences.isBluetoothReady(this, mBtAdapter)
                    && PrintConnectionManager.getInstance().getState() == 3) {
                mPrinterName.setText(PrinterDisplayName.getPrinterDisplayName(this));
                mPrinterAction.setText("蓝牙打印机");
            } else {
                mPrinterName.setText("未连接");
                mPrinterAction.setText("蓝牙打印机");
            }
        }
    }

    /**
     * Runs on every onStart, so the list is fetched again after returning from any sub-screen.
     * showProgress here is matched by hideProgress in both outcomes of the listener.
     */
    final void initData() {
        mSwitchAutoPrint.setChecked(PrintPreferences.isAutoPrint(this));
        initBluetoothPrinter();
        showProgress(getString(R.string.get_gprs_printer_info));
        PrinterApi.fetchGprsPrinterList(new PrintSettingActivity$2(this, this), this.toString());
    }

    /**
     * Rebuilds the GPRS section from scratch. It clears the container, then for each printer
     * inflates a row, numbers it from 1, shows its usage text, adds a divider between rows and
     * attaches a click that opens ConfGprsPrintActivity with that printer's name, info and usage.
     * gprsDivider is only ever made visible here, so it stays shown once a non-empty list has
     * arrived.
     */
    final void initGprsPrinters( ArrayList<GPRSPrinterInfo> printerInfoList ) {
        if(printerInfoList.size() > 0) {
            gprsDivider.setVisibility(View.VISIBLE);
        }
        // Without this clear, each onStart reply would append a second copy of every row.
        llGprsContainer.removeAllViews();

        for(int i = 0; i < printerInfoList.size(); ++i) {
            GPRSPrinterInfo gprsPrinterInfo = printerInfoList.get(i);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout llGprsInfo = (LinearLayout)layoutInflater.inflate(R.layout.gprs_print_info_item, null);
            TextView txtGprsName = (TextView) llGprsInfo.findViewById(R.id.txt_gprs_name);
            TextView txtGprsUsage = (TextView) llGprsInfo.findViewById(R.id.txt_gprs_num);

            // The number comes from list position, not from the printer's name field.
            txtGprsName.setText("打印机_" + (i + 1));

            // The name passed on to the next screen carries a GPRS prefix that the row label
            // lacks.
            String gprsPrinterName = "GPRS" + "打印机_" + (i + 1);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set
            // explicitly here; with zero bounds the arrow would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txtGprsName.setCompoundDrawables(drawable, null, null, null);

            String deviceUsage = generateDeviceUsage(gprsPrinterInfo);
            txtGprsUsage.setText("打印 " + deviceUsage);

            int txtColor1 = getResources().getColor(R.color.phone_number_textcolor);
            int txtColor2 = getResources().getColor(R.color.sale_tip_txt_color4);
            String txt2Color = "打印";
            String txt = txtGprsUsage.getText().toString();
            // Colours the leading keyword in one colour and the usage after it in another. Trace:
            // the text is the keyword, a space, then the usage. The keyword is found at index 0
            // with length 2, so the first span covers 0 to 2, the space at index 2 is skipped, and
            // the second span runs from 3 to the end. With an empty usage the second span is
            // empty, from 3 to 3.
            if (txt.toLowerCase().contains(txt2Color.toLowerCase())) {
                int startIndex = txt.toLowerCase().indexOf(txt2Color.toLowerCase());
                if (startIndex >= 0) {
                    int colorLen1 = txt2Color.length();
                    int colorLen2 = txt.length();
                    SpannableString spannableString = new SpannableString(txt);
                    spannableString.setSpan(new ForegroundColorSpan(txtColor1), startIndex, startIndex + colorLen1,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(txtColor2), startIndex + colorLen1 + 1, colorLen2,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    txtGprsUsage.setText(spannableString);
                }
            }

            llGprsContainer.addView(llGprsInfo);

            // Converts 15dp to pixels for the current screen density, for example 30px at density
            // 2.0; it becomes the divider's left inset.
            int divid_line_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

            // Dividers go only between rows, so n printers get n-1 dividers.
            if(i < printerInfoList.size() - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(divid_line_width, 0, 0, 0);
                View gprsDividerItem = layoutInflater.inflate(R.layout.gprs_divider, null);
                llGprsContainer.addView(gprsDividerItem, params);
            }

            // Copies into final locals so the anonymous listener captures this iteration's values.
            final String gprsPrinterNameFinal = gprsPrinterName;
            final GPRSPrinterInfo gprsPrinterInfoFinal = gprsPrinterInfo;
            final String deviceUsageFinal = deviceUsage;
            llGprsInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    Intent intent = new Intent();
                    intent.setClass(PrintSettingActivity.this, ConfGprsPrintActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putString("gprsPrinterName", gprsPrinterNameFinal);
                    bundle.putSerializable("gprsPrinterInfo", gprsPrinterInfoFinal);
                    bundle.putString("deviceUsage", deviceUsageFinal);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick(R.id.gprs_add)
    void addGprsPrinters() {
        // Opens the add screen when the list is still unknown or holds fewer than
        // MAX_BIND_GPRS_PRINT_NUM printers. At exactly that count it shows a toast instead.
        if((mGprsPrinterInfoList != null && mGprsPrinterInfoList.size() < MAX_BIND_GPRS_PRINT_NUM) || mGprsPrinterInfoList == null) {
            Intent i = new Intent();
            i.setClass(this, AddGprsPrinterActivity.class);
            startActivity(i);
        }else if(mGprsPrinterInfoList != null && mGprsPrinterInfoList.size() == MAX_BIND_GPRS_PRINT_NUM) {
            Toast.makeText(this, "GPRS打印机绑定个数不能超过5", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printsetting);
        ButterKnife.inject(this);

        // Catches both Exception and Error from the adapter lookup, leaving mBtAdapter null so the
        // screen still opens.
        try {
            mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();

        }
        // Listens for the system adapter state change and two app-defined connection actions;
        // BluetoothStatusReceiver decides what each one does.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("action_bluetooth_status_connected");
        filter.addAction("action_bluetooth_status_disconnect");
        registerReceiver(mReceiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        // Cancels any pending requests filed under the auto-accept path when the screen is
        // destroyed.
        RequestManager.getInstance().cancelRequests("api/poi/changeAutoAccept");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Runs after the click has already flipped the switch. Auto-accept being on, or no Bluetooth,
     * sets state to false, and the switch is reset to the stored preference. Otherwise the new
     * checked state is saved and logged, with "0" for on and "1" for off. Both blocking conditions
     * can hold at once, which shows a dialog and a toast together.
     */
    @OnClick(R.id.sw_auto_print)
    void setAutoPrint() {
        boolean state = true;
        if (mSwitchAutoPrint == null) {
            state = false;
        }
        if (PrintPreferences.isAutoReceiver(this)) {
            showDialog("提示", "你已开启自动接单,将不能关闭自动打印.如果一定要关系自动打印,请先关闭自动接单功能");
            state = false;
        }
        if (mBtAdapter == null) {
            showToast(R.string.tip_no_bluetooth);
            state = false;
        }
        if (!state) {
            mSwitchAutoPrint.setChecked(PrintPreferences.isAutoPrint(this));
            return;
        }

        boolean newCheckedStatus = mSwitchAutoPrint.isChecked();
        PrintPreferences.saveAutoPrint(this, newCheckedStatus);
        if (newCheckedStatus) {
            Analytics.logEvent(this, "30000008", "auto_print", "click", "", "0");
        } else {
            Analytics.logEvent(this, "30000008", "auto_print", "click", "", "1");
        }
    }

    /**
     * With no adapter, only a toast is shown. With Bluetooth off, it asks the system to enable it
     * (request code 100) and shows a toast. With Bluetooth on, it opens PrinterSettingActivity
     * when the printer is ready and connected, and BtBondActivity otherwise.
     */
    @OnClick(R.id.printer_index)
    void setPrinter() {
        if (mBtAdapter == null) {
            showToast(R.string.tip_no_bluetooth);
            return;
        }
        if (!mBtAdapter.isEnabled()) {
            Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(i, 100);
            showToast("正在打开蓝牙");
        } else {
            Analytics.logEvent(this, "30000007", "printer_status");
            // state 3: printer connected
            if (PrintPreferences.isBluetoothReady(this, mBtAdapter)
                    && PrintConnectionManager.getInstance().getState() == 3) {
                Intent intent2 = new Intent(PrintSettingActivity.this, PrinterSettingActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
            } else {
                Intent i = new Intent(PrintSettingActivity.this, BtBondActivity.class);
                startActivity(i);
            }
        }
    }

    /**
     * Opens the printer help page in BaseWebViewActivity, passing its URL and title as extras;
     * showPrintPurchase does the same for the purchase page.
     */
    @OnClick(R.id.printer_install)
    void showPrintInstall() {
        Intent intent = new Intent(PrintSettingActivity.this, BaseWebViewActivity.class);
        intent.putExtra("url", ApiHost.buildWebUrl("printer/qa"));
        intent.putExtra("title", getString(R.string.print_install));
        startActivity(intent);
    }

    @OnClick(R.id.printer_purchase)
    void showPrintPurchase() {
        Intent intent = new Intent(PrintSettingActivity.this, BaseWebViewActivity.class);
        intent.putExtra("url", ApiHost.buildWebUrl("printer/purchase"));
        intent.putExtra("title", getString(R.string.print_purchase));
        startActivity(intent);
    }
}
