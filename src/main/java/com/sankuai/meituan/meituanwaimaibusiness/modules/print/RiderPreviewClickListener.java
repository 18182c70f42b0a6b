/*
 * Click handler that opens the rider receipt preview by passing the click to the owning activity,
 * which is the only state it holds.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;

final class RiderPreviewClickListener implements View.OnClickListener
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    RiderPreviewClickListener(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.goRiderReceiptPreview();
    }
}
