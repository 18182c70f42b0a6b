/*
 * Forwards a view click to the delivery management activity's zoomOut method, holding the activity
 * as the call target.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener {

    final DeliveryManageActivity activity;

    ZoomOutClickListener(DeliveryManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.zoomOut();
    }
}
