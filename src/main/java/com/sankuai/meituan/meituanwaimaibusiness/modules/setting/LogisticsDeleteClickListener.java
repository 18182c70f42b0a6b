/*
 * Click handler for a minus button on the print settings screen. It asks the activity to lower the
 * logistics receipt count by one.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Subtracts one from logisticsPages and passes kind 4.
 */
final class LogisticsDeleteClickListener implements OnClickListener {
    private final PrintTicketsSettingActivity activity;

    LogisticsDeleteClickListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The count is read from the activity's current mGprsPrinterInfo at click time. After a
        // refresh replaces that object, the next click lowers the new value.
        this.activity.setPrintCount(this.activity.mGprsPrinterInfo.logisticsPages - 1, 4);
    }
}
