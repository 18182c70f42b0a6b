/*
 * Closes the price promotion screen when its close button is clicked by calling finish on the held
 * activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

final class ClosePricePromoteListener implements View.OnClickListener {
    final LogisticsScopePricePromoteActivity activity;

    ClosePricePromoteListener(LogisticsScopePricePromoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
