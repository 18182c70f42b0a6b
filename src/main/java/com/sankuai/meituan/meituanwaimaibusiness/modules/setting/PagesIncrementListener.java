/*
 * Raises the main copy count: it reads pages from the activity's printer info and calls
 * setPrintCount with one more and second argument 1, so 4 becomes setPrintCount(5, 1).
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class PagesIncrementListener
        implements OnClickListener {
    private final PrintTicketsSettingActivity activity;

    PagesIncrementListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int i = this.activity.mGprsPrinterInfo.pages;
        this.activity.setPrintCount(i + 1, 1);
    }
}
