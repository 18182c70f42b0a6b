/*
 * Runs a count on the calling thread and reports it through the listener once the query returns.
 * If the listener is null, nothing is reported. Both overloads scope the query to today's date
 * string from DateUtil.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

import com.sankuai.meituan.meituanwaimaibusiness.bean.db.DBAsyncSql;
import com.sankuai.meituan.meituanwaimaibusiness.bean.order.OrderDBUtil;

import unnamed.DateUtil;

/**
 * Counts today's orders in the local database under a filter and tells the listener.
 */
public class OrderFilterHandler {
    private OrderFilterListener listener;

    public void setOrderFilterListener(OrderFilterListener listener) {
        this.listener = listener;
    }

    /**
     * filter 1 counts today's pre-orders (DBAsyncSql.getPreOrderQuery, the search's keyword); the
     * others as in DBAsyncSql.getOrderFilterQuery: 2 being delivered, 6 waiting for delivery, 13
     * completed, 14 cancelled.
     */
    public void queryFilterCount(int filter) {
        // The count is the size of the row list the query returns, not the result of a separate
        // count query.
        DBAsyncSql.Query query = filter == 1 ? DBAsyncSql.getPreOrderQuery(0, Integer.MAX_VALUE, DateUtil.getDateString())
                : DBAsyncSql.getOrderFilterQuery(0, Integer.MAX_VALUE, DateUtil.getDateString(), filter);
        report(filter, OrderDBUtil.query(query.where, query.orderBy).size());
    }

    /**
     * orderStatus and payType as in FilterSelectListener; the listener hears orderStatus.
     */
    public void queryFilterCount(int orderStatus, int payType) {
        report(orderStatus, OrderDBUtil.getOrderCountByFilter(DateUtil.getDateString(), orderStatus, payType));
    }

    /**
     * Both overloads funnel through here so the null check on the listener lives in one place.
     */
    private void report(int filter, int count) {
        if (listener != null) {
            listener.onCountChanged(filter, count);
        }
    }
}
