/*
 * Binds PrinterSettingActivity's view fields and click handlers to views of the given source by
 * resource id, through ButterKnife's Finder. ButterKnife.inject in the activity's onCreate reaches
 * inject, and reset nulls every view field that inject assigned. Each findRequiredView call fails
 * when its id is absent, and its description string names the affected fields or method in that
 * failure's message. The add and delete images get their click listeners later, in initViews, not
 * here.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.sankuai.meituan.meituanwaimaibusiness.R;

public class PrinterSettingActivity$$ViewInjector {
    /**
     * Every lookup is required, so a layout that lacks any of these ids stops inject with an
     * exception partway through, leaving the later fields unassigned.
     */
    public static void inject(Finder finder, PrinterSettingActivity activity, Object source) {
        // The casts throw ClassCastException if the layout gives an id a different widget type
        // than the field expects.
        activity.mPrinterName = ((TextView) finder.findRequiredView(source, R.id.printer_name, "field 'mPrinterName'"));
        activity.mFlBusinessView = finder.findRequiredView(source, R.id.fl_business_view, "field 'mFlBusinessView'");
        activity.mFlCookerView = finder.findRequiredView(source, R.id.fl_cooker_view, "field 'mFlCookerView'");
        activity.mFlRiderView = finder.findRequiredView(source, R.id.fl_rider_view, "field 'mFlRiderView'");
        activity.mFlCustomerView = finder.findRequiredView(source, R.id.fl_customer_view, "field 'mFlCustomerView'");
        // The koufei_pages view is looked up once and cast once for each of the two fields, so
        // text set through either field changes the one label.
        View cookerView = finder.findRequiredView(source, R.id.koufei_pages, "field 'mTxtCooker' and field 'mKichenPages'");
        activity.mTxtCooker = ((TextView) cookerView);
        activity.mKichenPages = ((TextView) cookerView);
        activity.mBusinessPages = ((TextView) finder.findRequiredView(source, R.id.business_pages, "field 'mBusinessPages'"));
        activity.mBusinessAdd = ((ImageView) finder.findRequiredView(source, R.id.business_add, "field 'mBusinessAdd'"));
        activity.mBusinessDelete = ((ImageView) finder.findRequiredView(source, R.id.business_delete, "field 'mBusinessDelete'"));
        activity.mBusinessNumber = ((TextView) finder.findRequiredView(source, R.id.business_number, "field 'mBusinessNumber'"));
        activity.mKichenAdd = ((ImageView) finder.findRequiredView(source, R.id.koufei_add, "field 'mKichenAdd'"));
        activity.mKichenDelete = ((ImageView) finder.findRequiredView(source, R.id.koufei_delete, "field 'mKichenDelete'"));
        activity.mKichenNumber = ((TextView) finder.findRequiredView(source, R.id.koufei_number, "field 'mKichenNumber'"));
        activity.mLogisticsPages = ((TextView) finder.findRequiredView(source, R.id.logistics_pages, "field 'mLogisticsPages'"));
        activity.mLogisticsAdd = ((ImageView) finder.findRequiredView(source, R.id.logistics_add, "field 'mLogisticsAdd'"));
        activity.mLogisticsDelete = ((ImageView) finder.findRequiredView(source, R.id.logistics_delete, "field 'mLogisticsDelete'"));
        activity.mLogisticsNumber = ((TextView) finder.findRequiredView(source, R.id.logistics_number, "field 'mLogisticsNumber'"));
        activity.mCustomerPages = ((TextView) finder.findRequiredView(source, R.id.customer_pages, "field 'mCustomerPages'"));
        activity.mCustomerAdd = ((ImageView) finder.findRequiredView(source, R.id.customer_add, "field 'mCustomerAdd'"));
        activity.mCustomerDelete = ((ImageView) finder.findRequiredView(source, R.id.customer_delete, "field 'mCustomerDelete'"));
        activity.mCustomerNumber = ((TextView) finder.findRequiredView(source, R.id.customer_number, "field 'mCustomerNumber'"));
        // The test button is both stored and wired: its field is assigned before its click
        // listener is set.
        View testView = finder.findRequiredView(source, R.id.test_button, "field 'mTestButton' and method 'testPrinter'");
        activity.mTestButton = ((Button) testView);
        // Each click listener is built with the activity, so it keeps a reference to the activity
        // for as long as the view holds the listener.
        testView.setOnClickListener(new TestPrintClickListener(activity));
        // The switch view and the four preview rows are wired for clicks only; no field keeps
        // these views.
        finder.findRequiredView(source, R.id.printer_change, "method 'switchDevice'").setOnClickListener(new SwitchDeviceClickListener(activity));
        finder.findRequiredView(source, R.id.ll_business_receipt, "method 'goBusinessReceiptPreview'").setOnClickListener(new BusinessPreviewClickListener(activity));
        finder.findRequiredView(source, R.id.ll_koufei_receipt, "method 'goCookerReceiptPreview'").setOnClickListener(new CookerPreviewClickListener(activity));
        finder.findRequiredView(source, R.id.ll_logistics_receipt, "method 'goRiderReceiptPreview'").setOnClickListener(new RiderPreviewClickListener(activity));
        finder.findRequiredView(source, R.id.ll_customer_receipt, "method 'goCustomerReceiptPreview'").setOnClickListener(new CustomerPreviewClickListener(activity));
    }

    /**
     * Nulls all 23 fields that inject sets. Click listeners stay attached to their views, and
     * mBtAdapter is not touched.
     */
    public static void reset(PrinterSettingActivity activity) {
        activity.mPrinterName = null;
        activity.mFlBusinessView = null;
        activity.mFlCookerView = null;
        activity.mFlRiderView = null;
        activity.mFlCustomerView = null;
        activity.mTxtCooker = null;
        activity.mKichenPages = null;
        activity.mBusinessPages = null;
        activity.mBusinessAdd = null;
        activity.mBusinessDelete = null;
        activity.mBusinessNumber = null;
        activity.mKichenAdd = null;
        activity.mKichenDelete = null;
        activity.mKichenNumber = null;
        activity.mLogisticsPages = null;
        activity.mLogisticsAdd = null;
        activity.mLogisticsDelete = null;
        activity.mLogisticsNumber = null;
        activity.mCustomerPages = null;
        activity.mCustomerAdd = null;
        activity.mCustomerDelete = null;
        activity.mCustomerNumber = null;
        activity.mTestButton = null;
    }
}
