/*
 * Reacts to an order database change notification by logging it and asking the owning list
 * fragment to query its orders again. The Observable and its payload are never read.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import java.util.Observable;
import java.util.Observer;

import unnamed.Logger;

final class OrderListChangeObserver implements Observer
{
    final OrderListFragment orderListFragment;

    OrderListChangeObserver(OrderListFragment orderlistfragment)
    {
        orderListFragment = orderlistfragment;
    }

    @Override
    public final void update(Observable observable, Object obj)
    {
        Logger.log("Receive order db change in OrderAcceptedFragment...");
        orderListFragment.queryOrders();
    }
}
