/*
 * Minus button for print type 3, with two storage paths chosen by the stored device name. Normally
 * the activity's setPrintCount is used. When isQsPrinter matches, the value is written straight to
 * PrintPreferences and must stay at least 1.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.view.View;
import android.widget.Toast;
import com.sankuai.meituan.meituanwaimaibusiness.R;

final class ElemeCountDecrementListener implements View.OnClickListener
{

    // 成员变量
    final PrinterSettingActivity activity;

    // 构造函数
    ElemeCountDecrementListener(PrinterSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        int x = activity.getPrintTypeCount(3) - 1;
        final boolean qsPrinter = PrintPreferences.isQsPrinter(activity);
        if (!qsPrinter)
        {
        	activity.setPrintCount(x, 3);
        }
        else
        {
            // For example, a count of 1 gives x = 0: a toast asks for at least one copy and
            // nothing is saved. The row is redrawn either way.
            if (x > 0)
            {
                PrintPreferences.saveElemeCount(activity, x);
            }
            else
            {
                Toast.makeText(activity, R.string.print_count_at_least_one, Toast.LENGTH_SHORT).show();
            }
        }
        activity.refresh(3);
    }
}
