/*
 * Observer registered with DBManager for Order changes only while today's orders are shown; on any
 * notification it ignores both arguments and re-queries the local database through
 * loadOrderFromDB.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter;

import java.util.Observable;
import java.util.Observer;

import unnamed.Logger;

final class OrderChangeObserver implements Observer {

    private final OrderListActivity activity;

    OrderChangeObserver(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public final void update(Observable observable, Object data) {
        Logger.debug("Receive order db change in OrderHistory...");
        activity.loadOrderFromDB();
    }
}
