package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

/**
 * Binds each annotated field and click method of the activity to its view, and clears the fields
 * again on reset.
 */
public class PrintTicketsSettingActivity$$ViewInjector {
    public PrintTicketsSettingActivity$$ViewInjector() {
    }

    /**
     * Each findRequiredView fails with its description string if the view is absent, so the layout
     * must contain every one of these views.
     */
    public static void inject(Finder finder, PrintTicketsSettingActivity target, Object source) {
        // One view serves as both the unbind field and the target of gprsUnbind.
        View view1 = finder.findRequiredView(source, 2131493291, "field \'txtGprsUnbindBtn\' and method \'gprsUnbind\'");
        TextView view = (TextView)view1;
        target.txtGprsUnbindBtn = view;
        view1.setOnClickListener(new TxtGprsUnbindClickListener(target));
        target.llSettingTicket = (LinearLayout)finder.findRequiredView(source, 2131493281, "field \'llSettingTicket\'");
        target.mPrinterName = (TextView)finder.findRequiredView(source, 2131493289, "field \'mPrinterName\'");
        target.mPrinterNumber = (TextView)finder.findRequiredView(source, 2131493290, "field \'mPrinterNumber\'");
        target.llGprsNum = (LinearLayout)finder.findRequiredView(source, 2131493288, "field \'llGprsNum\'");
        target.mFlBusinessView = finder.findRequiredView(source, 2131493887, "field \'mFlBusinessView\'");
        target.mFlCookerView = finder.findRequiredView(source, 2131493895, "field \'mFlCookerView\'");
        target.mFlRiderView = finder.findRequiredView(source, 2131493903, "field \'mFlRiderView\'");
        target.mFlCustomerView = finder.findRequiredView(source, 2131493911, "field \'mFlCustomerView\'");
        // A single view is assigned to both mTxtCooker and mKichenPages, so the two fields always
        // refer to the same TextView.
        View view3 = finder.findRequiredView(source, 2131493897, "field \'mTxtCooker\' and field \'mKichenPages\'");
        TextView view2 = (TextView)view3;
        target.mTxtCooker = view2;
        target.mKichenPages = view2;
        target.mBusinessPages = (TextView)finder.findRequiredView(source, 2131493889, "field \'mBusinessPages\'");
        target.mBusinessAdd = (ImageView)finder.findRequiredView(source, 2131493894, "field \'mBusinessAdd\'");
        target.mBusinessDelete = (ImageView)finder.findRequiredView(source, 2131493892, "field \'mBusinessDelete\'");
        target.mBusinessNumber = (TextView)finder.findRequiredView(source, 2131493893, "field \'mBusinessNumber\'");
        target.mKichenAdd = (ImageView)finder.findRequiredView(source, 2131493902, "field \'mKichenAdd\'");
        target.mKichenDelete = (ImageView)finder.findRequiredView(source, 2131493900, "field \'mKichenDelete\'");
        target.mKichenNumber = (TextView)finder.findRequiredView(source, 2131493901, "field \'mKichenNumber\'");
        target.mLogisticsPages = (TextView)finder.findRequiredView(source, 2131493905, "field \'mLogisticsPages\'");
        target.mLogisticsAdd = (ImageView)finder.findRequiredView(source, 2131493910, "field \'mLogisticsAdd\'");
        target.mLogisticsDelete = (ImageView)finder.findRequiredView(source, 2131493908, "field \'mLogisticsDelete\'");
        target.mLogisticsNumber = (TextView)finder.findRequiredView(source, 2131493909, "field \'mLogisticsNumber\'");
        target.mCustomerPages = (TextView)finder.findRequiredView(source, 2131493913, "field \'mCustomerPages\'");
        target.mCustomerAdd = (ImageView)finder.findRequiredView(source, 2131493918, "field \'mCustomerAdd\'");
        target.mCustomerDelete = (ImageView)finder.findRequiredView(source, 2131493916, "field \'mCustomerDelete\'");
        target.mCustomerNumber = (TextView)finder.findRequiredView(source, 2131493917, "field \'mCustomerNumber\'");
        // The test button is both stored and wired to testPrint through one lookup.
        View view5 = finder.findRequiredView(source, 2131493919, "field \'mTestButton\' and method \'testPrint\'");
        Button view4 = (Button)view5;
        target.mTestButton = view4;
        view5.setOnClickListener(new TestPrintClickListener(target));
        // The preview views are wired to clicks only and are never stored in fields.
        finder.findRequiredView(source, 2131493888, "method \'goBusinessReceiptPreview\'").setOnClickListener(new BusinessPreviewClickListener(target));
        finder.findRequiredView(source, 2131493896, "method \'goCookerReceiptPreview\'").setOnClickListener(new KitchenPreviewClickListener(target));
        finder.findRequiredView(source, 2131493904, "method \'goRiderReceiptPreview\'").setOnClickListener(new LogisticsPreviewClickListener(target));
        finder.findRequiredView(source, 2131493912, "method \'goCustomerReceiptPreview\'").setOnClickListener(new CustomerPreviewClickListener(target));
    }

    /**
     * Nulls only the fields. Click listeners set in inject stay attached to their views.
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
