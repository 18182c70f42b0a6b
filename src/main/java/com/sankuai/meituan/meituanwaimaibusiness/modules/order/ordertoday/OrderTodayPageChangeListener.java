/*
 * Keeps the today fragment in step when the pager settles on a page. It may refresh that page,
 * moves the tab strip selection and records the new index. It also fades in the selected tab's
 * image and publishes that tab's title globally.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday;

import android.support.v4.view.ViewPager;
import android.view.animation.AlphaAnimation;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabItem;

// Referenced classes of package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday:
//            OrderTodayFragment

final class OrderTodayPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{

    final OrderTodayFragment orderTodayFragment;

    OrderTodayPageChangeListener(OrderTodayFragment orderTodayFragment)
    {
        this.orderTodayFragment = orderTodayFragment;
    }

    @Override
    public final void onPageSelected(int i)
    {
        // Refreshes only when the new page is within the offscreen page limit of the previous
        // index. For example, with a limit of 1, moving from 2 to 3 refreshes, but jumping from 0
        // to 3 does not.
        if (Math.abs(orderTodayFragment.currentTabIndex - i) <= orderTodayFragment.mViewPager.getOffscreenPageLimit())
        {
            orderTodayFragment.refreshPage(i);
        }
        orderTodayFragment.mPageTab.setSelection(i);
        // The index must be stored after the distance check, because that check reads the old
        // value.
        orderTodayFragment.currentTabIndex = i;
        if (orderTodayFragment.tabHeaders == null || orderTodayFragment.tabHeaders.size() <= 0)
        {
            return;
        } else
        {
            TabItem tabitem = orderTodayFragment.tabHeaders.get(i);
            AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
            tabitem.imageView.startAnimation(alphaanimation);
            alphaanimation.setFillAfter(true);
            alphaanimation.setDuration(300L);
            AppApplication.currentTabTitle = orderTodayFragment.tabHeaders.get(i).title;
            return;
        }
    }
}
