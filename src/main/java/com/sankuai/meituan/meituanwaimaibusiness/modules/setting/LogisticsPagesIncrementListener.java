/*
 * Raises the logistics copy count: it reads logisticsPages from the activity's loaded printer info
 * and calls setPrintCount with one more and second argument 4, so 2 becomes setPrintCount(3, 4).
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class LogisticsPagesIncrementListener
        implements OnClickListener {
    private final PrintTicketsSettingActivity activity;

    LogisticsPagesIncrementListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.activity.mGprsPrinterInfo.logisticsPages;
        this.activity.setPrintCount(i + 1, 4);
    }
}
