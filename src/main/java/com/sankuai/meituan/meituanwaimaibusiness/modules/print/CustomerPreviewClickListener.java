package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;

/**
 * Forwards the click to the activity's customer receipt preview; the view is ignored.
 */
final class CustomerPreviewClickListener implements View.OnClickListener
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    CustomerPreviewClickListener(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.goCustomerReceiptPreview();
    }
}
