/*
 * Lowers the kitchen copy count: it reads kitchenPages from the activity's loaded printer info and
 * calls setPrintCount with one less and second argument 2, so 3 becomes setPrintCount(2, 2).
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class KitchenPagesDecrementListener
        implements OnClickListener {
    private final PrintTicketsSettingActivity activity;

    KitchenPagesDecrementListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.activity.mGprsPrinterInfo.kitchenPages;
        this.activity.setPrintCount(i - 1, 2);
    }
}
