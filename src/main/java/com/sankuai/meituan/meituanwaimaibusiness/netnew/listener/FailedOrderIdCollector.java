/*
 * Collects the view_id of each order whose database operation reports an error into a list
 * supplied by the caller, so the caller can see afterwards which orders failed. Success callbacks
 * do nothing, and the stored GetNewOrderListener is not read in this class.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew.listener;

import com.sankuai.meituan.meituanwaimaibusiness.bean.DBOperation.OperationListener;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import java.util.List;

final class FailedOrderIdCollector implements OperationListener {
    final GetNewOrderListener orderListener;
    final List failedViewIds;

    FailedOrderIdCollector(GetNewOrderListener getNewOrderListener, List list) {
        GetNewOrderListener getNewOrderListener2 = getNewOrderListener;
        List list2 = list;
        this.orderListener = getNewOrderListener2;
        this.failedViewIds = list2;
    }

    public final void onError(Object object) {
        // The callback object is cast to Order, so the operation must report Order instances. Ids
        // are boxed as Long and appended in callback order with no duplicate check, so the
        // caller's list grows for every failure.
        this.failedViewIds.add(Long.valueOf(((Order) object).view_id));
    }

    public final void onSucceed(Object object) {
    }
}
