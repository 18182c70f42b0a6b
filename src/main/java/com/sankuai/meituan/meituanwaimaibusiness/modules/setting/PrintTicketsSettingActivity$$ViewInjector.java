/*
 * Binds the views of PrintTicketsSettingActivity's layout to its fields and attaches its click
 * handlers, and can clear those fields again. inject looks up each id in source through the
 * Finder, casts the view to the field's type and stores it. reset nulls the same fields. The
 * fields must be bound before the activity touches any of them, which is why onCreate injects
 * right after setContentView.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.sankuai.meituan.meituanwaimaibusiness.R;

/**
 * Holds only static methods, and the no-arg constructor creates no state.
 */
public class PrintTicketsSettingActivity$$ViewInjector {
    public PrintTicketsSettingActivity$$ViewInjector() {
    }

    /**
     * Each findRequiredView call fails when the id is absent from source, and its quoted string
     * names the field or method in that failure. A view of the wrong class fails at the cast with
     * ClassCastException instead.
     */
    public static void inject(Finder finder, PrintTicketsSettingActivity target, Object source) {
        // The unbind text view is both stored in a field and given a click listener built around
        // the target, so one lookup serves both the field and the handler named in the
        // description.
        View view1 = finder.findRequiredView(source, R.id.txt_gprs_unbind_btn, "field \'txtGprsUnbindBtn\' and method \'gprsUnbind\'");
        TextView view = (TextView)view1;
        target.txtGprsUnbindBtn = view;
        view1.setOnClickListener(new TxtGprsUnbindClickListener(target));
        target.llSettingTicket = (LinearLayout)finder.findRequiredView(source, R.id.ll_setting_ticket, "field \'llSettingTicket\'");
        target.mPrinterName = (TextView)finder.findRequiredView(source, R.id.printer_name, "field \'mPrinterName\'");
        target.mPrinterNumber = (TextView)finder.findRequiredView(source, R.id.printer_number, "field \'mPrinterNumber\'");
        target.llGprsNum = (LinearLayout)finder.findRequiredView(source, R.id.ll_gprs_num, "field \'llGprsNum\'");
        target.mFlBusinessView = finder.findRequiredView(source, R.id.fl_business_view, "field \'mFlBusinessView\'");
        target.mFlCookerView = finder.findRequiredView(source, R.id.fl_cooker_view, "field \'mFlCookerView\'");
        target.mFlRiderView = finder.findRequiredView(source, R.id.fl_rider_view, "field \'mFlRiderView\'");
        target.mFlCustomerView = finder.findRequiredView(source, R.id.fl_customer_view, "field \'mFlCustomerView\'");
        // kitchen_pages is looked up once and stored in two fields. mTxtCooker gets its text in
        // initViews and mKichenPages gets its colour in refreshKichen, so both change the same
        // TextView.
        View view3 = finder.findRequiredView(source, R.id.kitchen_pages, "field \'mTxtCooker\' and field \'mKichenPages\'");
        TextView view2 = (TextView)view3;
        target.mTxtCooker = view2;
        target.mKichenPages = view2;
        target.mBusinessPages = (TextView)finder.findRequiredView(source, R.id.business_pages, "field \'mBusinessPages\'");
        target.mBusinessAdd = (ImageView)finder.findRequiredView(source, R.id.business_add, "field \'mBusinessAdd\'");
        target.mBusinessDelete = (ImageView)finder.findRequiredView(source, R.id.business_delete, "field \'mBusinessDelete\'");
        target.mBusinessNumber = (TextView)finder.findRequiredView(source, R.id.business_number, "field \'mBusinessNumber\'");
        target.mKichenAdd = (ImageView)finder.findRequiredView(source, R.id.kitchen_add, "field \'mKichenAdd\'");
        target.mKichenDelete = (ImageView)finder.findRequiredView(source, R.id.kitchen_delete, "field \'mKichenDelete\'");
        target.mKichenNumber = (TextView)finder.findRequiredView(source, R.id.kitchen_number, "field \'mKichenNumber\'");
        target.mLogisticsPages = (TextView)finder.findRequiredView(source, R.id.logistics_pages, "field \'mLogisticsPages\'");
        target.mLogisticsAdd = (ImageView)finder.findRequiredView(source, R.id.logistics_add, "field \'mLogisticsAdd\'");
        target.mLogisticsDelete = (ImageView)finder.findRequiredView(source, R.id.logistics_delete, "field \'mLogisticsDelete\'");
        target.mLogisticsNumber = (TextView)finder.findRequiredView(source, R.id.logistics_number, "field \'mLogisticsNumber\'");
        target.mCustomerPages = (TextView)finder.findRequiredView(source, R.id.customer_pages, "field \'mCustomerPages\'");
        target.mCustomerAdd = (ImageView)finder.findRequiredView(source, R.id.customer_add, "field \'mCustomerAdd\'");
        target.mCustomerDelete = (ImageView)finder.findRequiredView(source, R.id.customer_delete, "field \'mCustomerDelete\'");
        target.mCustomerNumber = (TextView)finder.findRequiredView(source, R.id.customer_number, "field \'mCustomerNumber\'");
        // The test button takes the same double role as the unbind view: it is stored as a field
        // and gets a listener, and the description names testPrint as the handler.
        View view5 = finder.findRequiredView(source, R.id.button_test, "field \'mTestButton\' and method \'testPrint\'");
        Button view4 = (Button)view5;
        target.mTestButton = view4;
        view5.setOnClickListener(new TestPrintClickListener(target));
        // The four preview rows are not stored in fields. Each one only gets a listener, and its
        // description names the matching go...ReceiptPreview method.
        finder.findRequiredView(source, R.id.bussiness_receipt_preview, "method \'goBusinessReceiptPreview\'").setOnClickListener(new BusinessPreviewClickListener(target));
        finder.findRequiredView(source, R.id.cooker_receipt_preview, "method \'goCookerReceiptPreview\'").setOnClickListener(new KitchenPreviewClickListener(target));
        finder.findRequiredView(source, R.id.rider_receipt_preview, "method \'goRiderReceiptPreview\'").setOnClickListener(new LogisticsPreviewClickListener(target));
        finder.findRequiredView(source, R.id.customer_receipt_preview, "method \'goCustomerReceiptPreview\'").setOnClickListener(new CustomerPreviewClickListener(target));
    }

    /**
     * Sets every field that inject stored back to null, including both aliases of kitchen_pages.
     * Click listeners are not removed, so the views keep theirs, and any dereference of these
     * fields afterwards throws NullPointerException.
     */
    public static void reset(PrintTicketsSettingActivity target) {
        target.txtGprsUnbindBtn = null;
        target.llSettingTicket = null;
        target.mPrinterName = null;
        target.mPrinterNumber = null;
        target.llGprsNum = null;
        target.mFlBusinessView = null;
        target.mFlCookerView = null;
        target.mFlRiderView = null;
        target.mFlCustomerView = null;
        target.mTxtCooker = null;
        target.mKichenPages = null;
        target.mBusinessPages = null;
        target.mBusinessAdd = null;
        target.mBusinessDelete = null;
        target.mBusinessNumber = null;
        target.mKichenAdd = null;
        target.mKichenDelete = null;
        target.mKichenNumber = null;
        target.mLogisticsPages = null;
        target.mLogisticsAdd = null;
        target.mLogisticsDelete = null;
        target.mLogisticsNumber = null;
        target.mCustomerPages = null;
        target.mCustomerAdd = null;
        target.mCustomerDelete = null;
        target.mCustomerNumber = null;
        target.mTestButton = null;
    }
}
