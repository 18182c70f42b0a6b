/*
 * Forwards a click on its view to the activity's zoomOut method, which zooms the map camera out
 * one level.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordermap;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener
{
    final OrderDeliveryMapActivity activity;

    ZoomOutClickListener (OrderDeliveryMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick (View view)
    {
        this.activity.zoomOut ();
    }
}
