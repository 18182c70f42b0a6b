/*
 * Keeps only a reference to DeliveryManageActivity. A click does nothing beyond the call to the
 * activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

/**
 * Click handler that forwards every click to the activity's contactBD method.
 */
final class SelfDeliveryTipClickListener implements View.OnClickListener {
    final DeliveryManageActivity activity;

    SelfDeliveryTipClickListener(DeliveryManageActivity deliveryManageActivity) {
        this.activity = deliveryManageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.contactBD();
    }
}
