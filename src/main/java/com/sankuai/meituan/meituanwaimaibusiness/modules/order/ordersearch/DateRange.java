/*
 * Mutable pair of begin and end timestamps, which the pre-order pager reads as epoch milliseconds.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

public final class DateRange {

    public long beginTime;
    public long endTime;

}
