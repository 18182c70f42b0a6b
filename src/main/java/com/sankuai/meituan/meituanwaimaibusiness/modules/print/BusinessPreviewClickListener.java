/*
 * Click handler that opens the business receipt preview by passing the click to the owning
 * activity, which is the only state it holds.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;

final class BusinessPreviewClickListener implements View.OnClickListener
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    BusinessPreviewClickListener(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.goBusinessReceiptPreview();
    }
}
