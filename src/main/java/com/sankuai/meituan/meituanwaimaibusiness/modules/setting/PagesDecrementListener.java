/*
 * Lowers the main copy count: it reads pages from the activity's printer info and calls
 * setPrintCount with one less and second argument 1, so 1 becomes setPrintCount(0, 1).
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class PagesDecrementListener
        implements OnClickListener {
    private final PrintTicketsSettingActivity activity;

    PagesDecrementListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int i = this.activity.mGprsPrinterInfo.pages;
        this.activity.setPrintCount(i - 1, 1);
    }
}
