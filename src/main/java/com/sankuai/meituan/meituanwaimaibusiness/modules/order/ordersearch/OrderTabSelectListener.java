/*
 * Moves OrderFindFragment's ViewPager to the tapped PageTab header. The ViewPager then reports the
 * change to DatePageChangeListener, which refreshes the page and updates the tab selection.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabListener;

final class OrderTabSelectListener implements TabListener {
    final OrderFindFragment fragment;

    OrderTabSelectListener(OrderFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(int index) {
        fragment.viewPager.setCurrentItem(index);
    }
}
