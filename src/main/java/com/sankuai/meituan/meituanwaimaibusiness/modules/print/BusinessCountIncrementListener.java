/*
 * Plus button for print type 1: it reads the current count from the activity, stores one more,
 * then redraws that row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;

final class BusinessCountIncrementListener implements View.OnClickListener
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    BusinessCountIncrementListener(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The value goes to setPrintCount unchecked, e.g. a count of 1 becomes 2.
        int i = 1 + activity.getPrintTypeCount(1);
        activity.setPrintCount(i, 1);
        activity.refresh(1);
    }
}
