/*
 * Builds the conditions, bound values and orderings that OrderDBUtil.query runs against the orders
 * table for the order lists. Every list query goes through page, which puts the condition first,
 * the caller's values after it and the row limit last. That way the values line up with the "?"s
 * of the condition and then with the "?" of "LIMIT ?". filterWhere is shared with
 * OrderDBUtil.getOrderCountByFilter, so a filtered list and its count always use the same
 * condition.
 */
package com.sankuai.meituan.meituanwaimaibusiness.bean.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The order lists' queries. day is the order's day as "MMdd". A page query returns the first
 * (page + 1) * size orders, newest first, so each further page extends the list it replaces.
 * Filters: 1 in progress, 2 being delivered, 6 waiting for delivery, 13 completed, 14 cancelled.
 */
public final class DBAsyncSql {

    /**
     * where[0] is the condition, orderBy the ordering (and limit); the rest of where are the
     * values of their "?"s in order.
     */
    public static final class Query {
        public final String[] where;
        public final String orderBy;

        /**
         * Package-private, so only code in this package builds a Query; callers elsewhere get one
         * from the static methods.
         */
        Query(String[] where, String orderBy) {
            this.where = where;
            this.orderBy = orderBy;
        }
    }

    private DBAsyncSql() {
    }

    public static Query getOrderNewQuery() {
        // The one query with no day and no LIMIT: every status-2 order in the table, newest first,
        // so where holds a single value.
        return new Query(new String[]{"order_status = ?", "2"}, "order_time DESC");
    }

    public static Query getOrderQuery(int page, int size, String day, int filter) {
        return getOrderFilterQuery(page, size, day, filter);
    }

    public static Query getOrderFilterQuery(int page, int size, String day, int filter) {
        switch (filter) {
            case 1:
                // Statuses strictly between 2 and 8, that is 3 through 7, so new, completed and
                // cancelled orders are all left out.
                return page(page, size, "day = ? AND order_status > ? AND order_status < ?", day, "2", "8");
            case 2:
                // Accepted orders (status 4) whose logistics_status is at least 20 and below 40.
                return page(page, size, "day = ? AND order_status = ? AND logistics_status >= ? AND logistics_status < ?",
                        day, "4", "20", "40");
            case 6:
                // Accepted orders whose logistics_status is below 20; with filter 2 this splits
                // status-4 orders at 20, and those at 40 or more match neither.
                return page(page, size, "day = ? AND order_status = ? AND logistics_status < ?", day, "4", "20");
            case 13:
                return page(page, size, "day = ? AND order_status = ?", day, "8");
            case 14:
                return page(page, size, "day = ? AND order_status = ?", day, "9");
            default:
                // Any filter not listed, 0 included, gives every order of the day.
                return page(page, size, "day = ?", day);
        }
    }

    /**
     * orderStatus: 0 all, 1 not finished, 2 completed, 3 cancelled; payType: 0 all, 1 cash on
     * delivery, 2 online.
     */
    public static Query getOrderFilterQuery(int page, int size, String day, int orderStatus, int payType) {
        String[] where = filterWhere(day, orderStatus, payType);
        // Drops the condition from the array, so page receives only the bound values and puts the
        // condition back in front itself.
        return page(page, size, where[0], Arrays.copyOfRange(where, 1, where.length));
    }

    public static Query getPreOrderQuery(int page, int size, String day) {
        return page(page, size, "day = ? AND is_pre_order = ?", day, "1");
    }

    /**
     * The condition of the five-argument getOrderFilterQuery, followed by its values.
     */
    public static String[] filterWhere(String day, int orderStatus, int payType) {
        // For orderStatus 2 and payType 1 the result is {"day = ? AND order_status = ? AND
        // pay_type = ?", day, "8", "1"}; orderStatus 0 or any value other than 1, 2 and 3 adds no
        // status clause.
        StringBuilder sql = new StringBuilder("day = ?");
        List<String> values = new ArrayList<>();
        values.add(day);
        if (orderStatus == 1) {
            sql.append(" AND order_status < ?");
            values.add("8");
        } else if (orderStatus == 2 || orderStatus == 3) {
            sql.append(" AND order_status = ?");
            values.add(orderStatus == 2 ? "8" : "9");
        }
        // Any nonzero payType is bound as its own number, so a value other than 1 or 2 matches
        // only rows with exactly that pay_type.
        if (payType != 0) {
            sql.append(" AND pay_type = ?");
            values.add(String.valueOf(payType));
        }
        // The condition is put at index 0 only after every value is known, giving the same layout
        // as Query.where.
        values.add(0, sql.toString());
        return values.toArray(new String[0]);
    }

    private static Query page(int page, int size, String condition, String... values) {
        String[] where = new String[values.length + 2];
        where[0] = condition;
        System.arraycopy(values, 0, where, 1, values.length);
        where[where.length - 1] = String.valueOf((page + 1) * size);
        return new Query(where, "order_time DESC LIMIT ?");
    }
}
