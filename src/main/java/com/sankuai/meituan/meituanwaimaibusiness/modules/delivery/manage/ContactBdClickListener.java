/*
 * Passes a view click straight to the delivery management activity's contantBDClick method,
 * keeping a reference to that activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

final class ContactBdClickListener implements View.OnClickListener {
    final DeliveryManageActivity activity;

    ContactBdClickListener(DeliveryManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.contantBDClick();
    }
}
