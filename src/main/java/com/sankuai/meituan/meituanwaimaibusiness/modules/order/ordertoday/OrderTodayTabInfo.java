/*
 * Plain holder for a tab's title, subtitle and count, tied to a today fragment. Its fields are
 * public and mutable, with no validation.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

// Referenced classes of package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday:
//            OrderTodayFragment

final class OrderTodayTabInfo
{

    public int count;
    final OrderTodayFragment orderTodayFragment;
    public String subtitle;
    public String title;

    OrderTodayTabInfo(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }
}
