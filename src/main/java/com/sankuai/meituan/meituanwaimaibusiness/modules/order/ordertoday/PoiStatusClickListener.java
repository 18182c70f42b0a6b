/*
 * Dialog button handler that builds an explicit Intent for PoiStatusActivity from the today
 * fragment's activity and starts it through the fragment. The fragment must therefore be attached
 * to an activity when clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.poistatus.PoiStatusActivity;

final class PoiStatusClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final OrderTodayFragment orderTodayFragment;

    PoiStatusClickListener(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent(orderTodayFragment.getActivity(), PoiStatusActivity.class);
        orderTodayFragment.startActivity(intent);
    }
}
