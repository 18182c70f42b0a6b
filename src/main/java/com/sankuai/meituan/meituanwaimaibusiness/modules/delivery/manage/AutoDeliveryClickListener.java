/*
 * Forwards a view click to the delivery management activity's setAutoDelivery method. It holds
 * that activity so the listener can be attached to a view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

final class AutoDeliveryClickListener implements View.OnClickListener {
    final DeliveryManageActivity activity;

    AutoDeliveryClickListener(DeliveryManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setAutoDelivery();
    }
}
