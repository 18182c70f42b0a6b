/*
 * Turns order-filter count changes into tab badges. Filter 6 updates badge 2 and filter 2 updates
 * badge 3, mirroring the adapter, where style 2 uses filter 6 and style 3 uses filter 2.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.OrderFilterListener;

final class OrderTodayPopupListener
    implements OrderFilterListener
{
    final OrderTodayFragment orderTodayFragment;

    OrderTodayPopupListener(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }

    @Override
    public final void onCountChanged(int i, int j)
    {
        if (i == 6)
        {
            orderTodayFragment.updateTabBadge(2, j);
        } else
        if (i == 2)
        {
            orderTodayFragment.updateTabBadge(3, j);
        }
        // highlightCount takes the latest count for every filter type, including types that update
        // no badge.
        orderTodayFragment.highlightCount = j;
    }
}
