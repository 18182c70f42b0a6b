/*
 * Forwards a tab strip selection to the today fragment's pager. It switches to the same index with
 * smoothScroll false, so the page changes without a sliding animation.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabListener;

final class OrderTodayTabListener
    implements TabListener
{
    final OrderTodayFragment orderTodayFragment;

    OrderTodayTabListener(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }

    @Override
    public final void onTabSelected(int i)
    {
        orderTodayFragment.mViewPager.setCurrentItem(i, false);
    }
}
