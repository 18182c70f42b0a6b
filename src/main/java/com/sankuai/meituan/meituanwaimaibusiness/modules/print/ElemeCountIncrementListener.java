/*
 * Plus button for print type 3: the new count goes through setPrintCount, or straight into
 * PrintPreferences when isQsPrinter matches the stored device name. The row is then redrawn.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;

final class ElemeCountIncrementListener implements View.OnClickListener
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    ElemeCountIncrementListener(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // No upper limit is applied here, e.g. a count of 1 becomes 2.
        int count = 1 + activity.getPrintTypeCount(3);
        final boolean qsPrinter = PrintPreferences.isQsPrinter(activity);
        if (!qsPrinter)
        {
            activity.setPrintCount(count, 3);
        }
        else
        {
        	PrintPreferences.saveElemeCount(activity, count);
        }
        activity.refresh(3);
    }
}
