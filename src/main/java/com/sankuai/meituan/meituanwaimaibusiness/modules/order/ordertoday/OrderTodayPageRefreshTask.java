/*
 * Deferred task that fetches the pager's fragment at a stored position. If that fragment
 * implements TabSelectListener, it passes it the stored value through selectTab; other fragments
 * are skipped.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.support.v4.app.Fragment;

final class OrderTodayPageRefreshTask
    implements Runnable
{
    final int position;
    final OrderTodayFragment orderTodayFragment;
    final int value;

    OrderTodayPageRefreshTask(OrderTodayFragment orderTodayFragment, int i, int j)
    {
        this.orderTodayFragment = orderTodayFragment;
        position = i;
        value = j;
    }

    @Override
    public final void run()
    {
        // FragmentPagerAdapter's instantiateItem returns the fragment already added for that item
        // or creates it through getItem.
        Fragment fragment = (Fragment)orderTodayFragment.pagerAdapter.instantiateItem(orderTodayFragment.mViewPager, position);
        if (fragment instanceof TabSelectListener)
        {
            ((TabSelectListener)fragment).selectTab(value);
        }
    }
}
