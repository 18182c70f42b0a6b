/*
 * Opens LogisticsScopePricePromoteActivity from the delivery management activity when a view is
 * clicked. It uses slide_left_in as the entering transition and keep for the screen left behind.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;

final class OpenPricePromoteListener implements View.OnClickListener {
    final DeliveryManageActivity activity;

    OpenPricePromoteListener(DeliveryManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, LogisticsScopePricePromoteActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.keep);
    }

}
