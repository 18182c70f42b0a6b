/*
 * Raises the kitchen copy count: it reads kitchenPages from the activity's loaded printer info and
 * calls setPrintCount with one more and second argument 2, so 3 becomes setPrintCount(4, 2).
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class KitchenPagesIncrementListener
        implements OnClickListener {
    private final PrintTicketsSettingActivity activity;

    KitchenPagesIncrementListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.activity.mGprsPrinterInfo.kitchenPages;
        this.activity.setPrintCount(i + 1, 2);
    }
}
