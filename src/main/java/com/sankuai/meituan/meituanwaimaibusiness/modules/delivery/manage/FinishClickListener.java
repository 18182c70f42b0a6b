/*
 * Closes LogisticsDynamicPriceActivity when the bound view is tapped, by calling finish on the
 * activity passed in at construction; it keeps no other state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final LogisticsDynamicPriceActivity activity;

    FinishClickListener(LogisticsDynamicPriceActivity logisticsDynamicPriceActivity) {
        this.activity = logisticsDynamicPriceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
