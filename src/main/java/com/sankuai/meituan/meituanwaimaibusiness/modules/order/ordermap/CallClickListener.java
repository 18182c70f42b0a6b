/*
 * Forwards a click on its view to the activity's call method, which dials the customer only when a
 * phone number is present.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordermap;

import android.view.View;

final class CallClickListener implements View.OnClickListener
{
    final OrderDeliveryMapActivity activity;

    CallClickListener (OrderDeliveryMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick (View view)
    {
        this.activity.call ();
    }
}
