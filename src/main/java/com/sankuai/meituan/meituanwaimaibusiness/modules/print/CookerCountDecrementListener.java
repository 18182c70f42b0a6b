/*
 * Minus button for print type 2: it reads the current count from the activity, stores one less,
 * then redraws that row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;

final class CookerCountDecrementListener implements View.OnClickListener
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    CookerCountDecrementListener(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The value goes to setPrintCount unchecked, e.g. a count of 2 becomes 1.
        int i = -1 + activity.getPrintTypeCount(2);
        activity.setPrintCount(i, 2);
        activity.refresh(2);
    }
}
