/*
 * Asks setPrintCount for one fewer userPages, with kind 3. There is no lower bound here: 1 becomes
 * 0, and any limit is left to setPrintCount.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Subtracts one from userPages and passes kind 3.
 */
final class CustomerDeleteClickListener implements OnClickListener {
    private final PrintTicketsSettingActivity activity;

    CustomerDeleteClickListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setPrintCount(this.activity.mGprsPrinterInfo.userPages - 1, 3);
    }
}
