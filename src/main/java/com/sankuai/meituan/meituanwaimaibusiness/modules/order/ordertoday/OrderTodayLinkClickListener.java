/*
 * Dialog button handler that opens a URL fixed at construction through Navigator. It passes the
 * today fragment's current activity as context and null as the third argument.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.Navigator;

final class OrderTodayLinkClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final String url;
    final OrderTodayFragment orderTodayFragment;

    OrderTodayLinkClickListener(OrderTodayFragment orderTodayFragment, String s)
    {
        this.orderTodayFragment = orderTodayFragment;
        url = s;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        Navigator.handleUrl(orderTodayFragment.getActivity(), url, null);
    }
}
