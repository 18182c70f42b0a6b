/*
 * Forwards a click on its view to the activity's zoomIn method, which zooms the map camera in one
 * level.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordermap;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener 
{
    final OrderDeliveryMapActivity activity;

    ZoomInClickListener (OrderDeliveryMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick (View view)
    {
        this.activity.zoomIn ();
    }
}
