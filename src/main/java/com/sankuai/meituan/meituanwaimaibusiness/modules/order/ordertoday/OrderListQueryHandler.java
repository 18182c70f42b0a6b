/*
 * Receives the result of an asynchronous order query, hands the list to the fragment's adapter and
 * then tells the fragment that loading has finished.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncQueryHandler;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;
import com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter.OrderListAdapter;

import java.util.ArrayList;

final class OrderListQueryHandler extends DBAsyncQueryHandler
{
    final OrderListFragment orderListFragment;

    OrderListQueryHandler(OrderListFragment orderlistfragment)
    {
        orderListFragment = orderlistfragment;
    }

    @Override
    protected final void onQueryComplete(int i, ArrayList<Order> arraylist)
    {
        // The query can finish after the fragment has detached or before its adapter exists;
        // returning early skips both the cast and onDataLoaded.
        if (orderListFragment.getActivity() == null || orderListFragment.adapter == null)
            return;
        ((OrderListAdapter)orderListFragment.adapter).setOrders(arraylist);
        orderListFragment.onDataLoaded();
    }
}
