/*
 * Screen that sets how many copies of each receipt kind a GPRS printer prints, with business,
 * kitchen, customer and rider rows whose counts are read from mGprsPrinterInfo. onCreate binds the
 * views, reads the intent extras, and then either builds the rows from the printer info it was
 * passed or requests that info from the server. Count changes go to mHandler through
 * setPrintCount, and server calls report back through callback objects built around this activity.
 * Page types are numbered 1 business, 2 kitchen, 3 customer, 4 rider in getOldPages, refresh and
 * validatePages.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.base.BaseBackActionBarActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PreViewActivity;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.PoiDeliveryUtils;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.ApiHost;
import com.sankuai.meituan.meituanwaimaibusiness.net.api.PrinterApi;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.DialogUtil;
import unnamed.StringUtils;

public class PrintTicketsSettingActivity extends BaseBackActionBarActivity {

    /**
     * What values sent to mHandler: setPrintCount sends this one with a pageType/position bundle,
     * and testPrint sends TEST_PRINT one second after starting a print.
     */
    public static final int MSG_TICKET_PAGE_CHANGED = 2;
    public static final int TEST_PRINT = 1;

    /**
     * Starting number shown on the test button while a test print runs, and the initial value of
     * recursiveLen.
     */
    private final int COUNT_DOWN = 5;
    /**
     * Only the value 1 shows the printer name and number row and sets the GPRS title. Any other
     * value leaves both out.
     */
    int isGprsTicketSetting = 0; // 是 GPRS打印机 小票份数设置 的入口
    GPRSPrinterInfo mGprsPrinterInfo;
    Handler mHandler;
    int recursiveLen = COUNT_DOWN;

    /**
     * Starts empty so that initViews' isEmpty checks skip setting the text when no deviceName
     * extra arrives.
     */
    String mDeviceName = "";

    String mDeviceNumber = "";
    @InjectView(R.id.txt_gprs_unbind_btn)
    TextView txtGprsUnbindBtn; // 解绑
    @InjectView(R.id.ll_gprs_num)
    LinearLayout llGprsNum;
    @InjectView(R.id.ll_setting_ticket)
    LinearLayout llSettingTicket;
    @InjectView(R.id.printer_name)
    TextView mPrinterName;
    @InjectView(R.id.printer_number)
    TextView mPrinterNumber;
    @InjectView(R.id.fl_business_view)
    View mFlBusinessView;
    @InjectView(R.id.fl_cooker_view)
    View mFlCookerView;
    @InjectView(R.id.fl_rider_view)
    View mFlRiderView;
    @InjectView(R.id.fl_customer_view)
    View mFlCustomerView;
    /**
     * This field and mKichenPages are bound to the same kitchen_pages view.
     */
    @InjectView(R.id.kitchen_pages)
    TextView mTxtCooker;
    @InjectView(R.id.kitchen_pages)
    TextView mKichenPages;
    @InjectView(R.id.business_pages)
    TextView mBusinessPages;
    @InjectView(R.id.business_add)
    ImageView mBusinessAdd;
    @InjectView(R.id.business_delete)
    ImageView mBusinessDelete;
    @InjectView(R.id.business_number)
    TextView mBusinessNumber;
    @InjectView(R.id.kitchen_add)
    ImageView mKichenAdd;
    @InjectView(R.id.kitchen_delete)
    ImageView mKichenDelete;
    @InjectView(R.id.kitchen_number)
    TextView mKichenNumber;
    @InjectView(R.id.logistics_pages)
    TextView mLogisticsPages;
    @InjectView(R.id.logistics_add)
    ImageView mLogisticsAdd;
    @InjectView(R.id.logistics_delete)
    ImageView mLogisticsDelete;
    @InjectView(R.id.logistics_number)
    TextView mLogisticsNumber;
    @InjectView(R.id.customer_pages)
    TextView mCustomerPages;
    @InjectView(R.id.customer_add)
    ImageView mCustomerAdd;
    @InjectView(R.id.customer_delete)
    ImageView mCustomerDelete;
    @InjectView(R.id.customer_number)
    TextView mCustomerNumber;
    @InjectView(R.id.button_test)
    Button mTestButton;

    /**
     * With the value 5, for example, the button is disabled and reads "5 打印中...".
     */
    final void disableTestPrint(int countDown) {
        mTestButton.setEnabled(false);
        mTestButton.setText(countDown + " 打印中...");
    }

    final void enableTestPrint() {
        mTestButton.setEnabled(true);
        mTestButton.setText("打印测试");
    }

    /**
     * Unboxes the stored count for the page type. An unknown type gives 0, and a null count in
     * info throws NullPointerException on unboxing.
     */
    private int getOldPages(int pageType, GPRSPrinterInfo info) {
        switch (pageType) {
            case 1:
                return info.pages;
            case 2:
                return info.kitchenPages;
            case 3:
                return info.userPages;
            case 4:
                return info.logisticsPages;
            default:
                return 0;
        }
    }

    /**
     * These four getters unbox fields of mGprsPrinterInfo, so they require the info to be loaded
     * first.
     */
    private int getPrintBusinessCount() {
        return mGprsPrinterInfo.pages;
    }

    private int getPrintCookerCount() {
        return mGprsPrinterInfo.kitchenPages;

    }

    private int getPrintCustomerCount() {
        return mGprsPrinterInfo.userPages;

    }

    private int getPrintRiderCount() {
        return mGprsPrinterInfo.logisticsPages;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a PrintSettingActivity already in the task and finishes every
     * activity above it, this one included. Back and home both use this path instead of a plain
     * finish.
     */
    final void goBackPrintSettingActivity() {
        Intent intent = new Intent();
        intent.setClass(this, PrintSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Requires mGprsPrinterInfo to be non-null, because every count is read from it. The
     * plus/minus listeners are attached here at runtime rather than by injection. refreshAll then
     * sets visibility, colour and enabled state to match the counts.
     */
    final void initViews() {
        if (isGprsTicketSetting == 1) {
            llGprsNum.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(mDeviceNumber)) {
                mPrinterNumber.setText("编号 " + mDeviceNumber);
            }
            if (!StringUtils.isEmpty(mDeviceName)) {
                mPrinterName.setText(mDeviceName);
            }
        }
        // Chooses which of two string resources labels the kitchen row, based on
        // PoiDeliveryUtils.isFirstTagSet.
        if (PoiDeliveryUtils.isFirstTagSet()) {
            mTxtCooker.setText(getResources().getString(R.string.posted_kichen));
        } else {
            mTxtCooker.setText(getResources().getString(R.string.print_group_kitchen));
        }
        mBusinessNumber.setText(String.valueOf(mGprsPrinterInfo.pages));
        mBusinessAdd.setOnClickListener(new PagesIncrementListener(this));
        mBusinessDelete.setOnClickListener(new PagesDecrementListener(this));
        mKichenNumber.setText(String.valueOf(mGprsPrinterInfo.kitchenPages));
        mKichenAdd.setOnClickListener(new KitchenPagesIncrementListener(this));
        mKichenDelete.setOnClickListener(new KitchenPagesDecrementListener(this));
        mLogisticsNumber.setText(String.valueOf(mGprsPrinterInfo.logisticsPages));
        mLogisticsAdd.setOnClickListener(new LogisticsPagesIncrementListener(this));
        mLogisticsDelete.setOnClickListener(new LogisticsDeleteClickListener(this));
        mCustomerNumber.setText(String.valueOf(mGprsPrinterInfo.userPages));
        mCustomerAdd.setOnClickListener(new CustomerAddClickListener(this));
        mCustomerDelete.setOnClickListener(new CustomerDeleteClickListener(this));
        refreshAll();
    }

    /**
     * Each field is overwritten only when its key is present, so missing extras keep the defaults:
     * 0, null info, and empty name and number.
     */
    private void processIntentExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("isGprsTicketSetting")) {
                    isGprsTicketSetting = extras.getInt("isGprsTicketSetting", 0);
                }
                if (extras.containsKey("gprsPrinterInfo")) {
                    mGprsPrinterInfo = (GPRSPrinterInfo) extras.getSerializable("gprsPrinterInfo");
                }
                if (extras.containsKey("deviceName")) {
                    mDeviceName = extras.getString("deviceName");
                }
                if (extras.containsKey("deviceNumber")) {
                    mDeviceNumber = extras.getString("deviceNumber");
                }
            }
        }
    }

    /**
     * Redraws a single row after its count changes. A page type outside 1–4 does nothing.
     */
    final void refresh(int pageType) {
        switch (pageType) {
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
        }

    }

    private void refreshAll() {
        refreshBusines();
        refreshKichen();
        refreshLogistic();
        refreshCustomer();
    }

    /**
     * Each refresh method follows the same rule. At count 0 the number and minus icon are hidden
     * and the label turns grey; at count 4 the plus icon is disabled. So with count 4 a user can
     * only go down, and with count 0 only up.
     */
    private void refreshBusines() {
        int count = getPrintBusinessCount();
        mBusinessNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mBusinessDelete.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mBusinessPages.setTextColor(count == 0 ? getResources().getColor(R.color.color_a0a0a0) : getResources().getColor(R.color.text_black_color));
        mBusinessAdd.setEnabled(count != 4);
        mBusinessNumber.setText(String.valueOf(count));
    }

    private void refreshCustomer() {
        int count = getPrintCustomerCount();
        mCustomerNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mCustomerDelete.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mCustomerPages.setTextColor(count == 0 ? getResources().getColor(R.color.color_a0a0a0) : getResources().getColor(R.color.text_black_color));
        mCustomerAdd.setEnabled(count != 4);
        mCustomerNumber.setText(String.valueOf(count));
    }

    private void refreshKichen() {
        int count = getPrintCookerCount();
        mKichenNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mKichenDelete.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mKichenPages.setTextColor(count == 0 ? getResources().getColor(R.color.color_a0a0a0) : getResources().getColor(R.color.text_black_color));
        mKichenAdd.setEnabled(count != 4);
        mKichenNumber.setText(String.valueOf(count));
    }

    private void refreshLogistic() {
        int count = getPrintRiderCount();
        mLogisticsNumber.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mLogisticsDelete.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        mLogisticsPages.setTextColor(count == 0 ? getResources().getColor(R.color.color_a0a0a0) : getResources().getColor(R.color.text_black_color));
        mLogisticsAdd.setEnabled(count != 4);
        // The nested String.valueOf has the same result as a single call.
        mLogisticsNumber.setText(String.valueOf(String.valueOf(count)));
    }

    /**
     * The getOldPages result is discarded here. The message carries pageType and the caller's
     * oldPages under the key "position", and mHandler receives it on the main looper.
     */
    final void setPrintCount(int oldPages, int pageType) {
        getOldPages(pageType, mGprsPrinterInfo);
        Message message = mHandler.obtainMessage(MSG_TICKET_PAGE_CHANGED);
        Bundle data = new Bundle();
        data.putInt("pageType", pageType);
        data.putInt("position", oldPages);
        message.setData(data);
        this.mHandler.sendMessage(message);
    }

    /**
     * ORs the new page count with the other three types' stored counts. The result is 0 only when
     * all four would be 0. For example, pages 0 with kitchen 2 gives nonzero, while pages 0 with
     * the other three at 0 gives 0. Case 3 leaves out userPages and case 4 leaves out
     * logisticsPages, which keeps the same numbering as getOldPages. An unknown type returns 0.
     */
    final int validatePages(int pages, int pageType, GPRSPrinterInfo info) {
        switch (pageType) {
            case 1:
                return pages | (info.kitchenPages.intValue() | info.userPages.intValue() | info.logisticsPages.intValue());
            case 2:
                return pages | (info.pages.intValue() | info.userPages.intValue() | info.logisticsPages.intValue());
            case 4:
                return pages | (info.pages.intValue() | info.kitchenPages.intValue() | info.userPages.intValue());
            case 3:
                return pages | (info.pages.intValue() | info.kitchenPages.intValue() | info.logisticsPages.intValue());
        }
        return 0;
    }

    /**
     * The handler is created in the constructor, before onCreate, so it exists before any view or
     * message uses it.
     */
    public PrintTicketsSettingActivity() {
        mHandler = new PrintSettingHandler(this);
    }

    /**
     * Shows a loading indicator and asks for the printer info by mDeviceNumber.
     * PrinterInfoCallback receives the reply, because onCreate skips initViews when no info was
     * passed.
     */
    public void getGprsPrintInfo() {
        showProgress(getString(R.string.loading));
        PrinterApi.getPrinterInfo(new PrinterInfoCallback(this), mDeviceNumber);
    }

    @OnClick(R.id.bussiness_receipt_preview)
    void goBusinessReceiptPreview() {
        // previewType uses the same 1–4 numbering as the page types. The other three preview
        // handlers pass 2, 3 and 4.
        Intent intent = new Intent(this, PreViewActivity.class);
        intent.putExtra("previewType", 1);
        startActivity(intent);
    }

    @OnClick(R.id.cooker_receipt_preview)
    void goCookerReceiptPreview() {
        Intent intent = new Intent(this, PreViewActivity.class);
        intent.putExtra("previewType", 2);
        startActivity(intent);
    }

    @OnClick(R.id.customer_receipt_preview)
    void goCustomerReceiptPreview() {
        Intent intent = new Intent(this, PreViewActivity.class);
        intent.putExtra("previewType", 3);
        startActivity(intent);
    }

    @OnClick(R.id.rider_receipt_preview)
    void goRiderReceiptPreview() {
        Intent intent = new Intent(this, PreViewActivity.class);
        intent.putExtra("previewType", 4);
        startActivity(intent);
    }

    @OnClick(R.id.txt_gprs_unbind_btn)
    public void gprsUnbind() {
        // Only the confirm button starts the unbind, through GprsUnbindConfirmListener. Its
        // response listener hides the progress indicator and, on success, returns to
        // PrintSettingActivity.
        DialogUtil.showDialog(this, "解绑打印机", "您确定是否要解绑GPRS打印机么?",
                "确定", new GprsUnbindConfirmListener(this),
                "取消", new DismissDialogListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setContentView must come before ButterKnife.inject so the ids can be
        // found, and inject must come before initViews, which writes to the injected views.
        setContentView(R.layout.activity_print_tickets_setting);
        ButterKnife.inject(this);
        processIntentExtra();
        if (mGprsPrinterInfo != null) {
            initViews();
        } else {
            getGprsPrintInfo();
        }
        if (isGprsTicketSetting == 1) {
            setTitle("GPRS打印机设置");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default finish never runs. Leaving this
        // screen relies on the CLEAR_TOP navigation instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackPrintSettingActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        // processIntentExtra is not run again here, so the fields keep their old values.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBackPrintSettingActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setPrinterPage(int pageType, int pages) {
        // Sends the new count for one page type to the server under this device number.
        // PrinterPageCallback keeps pageType so the reply can be matched to its row.
        PrinterApi.setPrinterPages(new PrinterPageCallback(this, pageType), mDeviceNumber, pageType, pages);
    }

    @OnClick(R.id.button_test)
    public void testPrint() {
        showProgress("请稍后");
        // onSuccess does not call super, unlike onError. Both paths only close the progress
        // indicator.
        CommonNetListener listener = new CommonNetListener() {

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgress();
            }

            @Override
            public void onSuccess(Object result) {
                hideProgress();
            }
        };
        // This local copy shadows the field with the same value and is the only device identifier
        // posted to the test endpoint.
        String mDeviceNumber = this.mDeviceNumber;
        Map map = new HashMap<>();
        map.put("deviceNumber", mDeviceNumber);
        UserStatsPostRequest request = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/printer/test", map, listener);
        // The tag is set to the endpoint path, so the request can be identified by that path.
        request.setTag("api/printer/test");
        RequestManager.getInstance().sendRequest(request);
        // The button is disabled as soon as the request is queued, not when it returns. TEST_PRINT
        // then reaches mHandler after 1000 ms.
        disableTestPrint(COUNT_DOWN);
        Message message = mHandler.obtainMessage(TEST_PRINT);
        mHandler.sendMessageDelayed(message, 1000L);
    }
}
