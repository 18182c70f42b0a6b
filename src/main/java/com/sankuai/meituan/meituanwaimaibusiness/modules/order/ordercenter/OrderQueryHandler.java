/*
 * Receives the rows of the asynchronous today query started by loadOrderFromDB. It replaces the
 * list adapter's contents with them and resets the pull-to-refresh footer; the token is not
 * checked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter;

import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncQueryHandler;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import java.util.ArrayList;

final class OrderQueryHandler extends DBAsyncQueryHandler {

    private final OrderListActivity activity;

    OrderQueryHandler(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    protected final void onQueryComplete(int iToken, ArrayList<Order> arraylist) {
        // A completion that arrives before the adapter exists is dropped.
        if (activity.mOrderAdapter == null)
            return;

        activity.mOrderAdapter.setOrders(arraylist);
        activity.mRefreshView.resetFooter();
    }

}
