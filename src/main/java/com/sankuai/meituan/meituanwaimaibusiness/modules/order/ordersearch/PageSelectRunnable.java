/*
 * Delayed retry used by OrderFindFragment.selectTab. It fetches the page fragment at a stored
 * position and, if that fragment accepts tab selections, passes the stored tab code on to it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.support.v4.app.Fragment;

import com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordertoday.TabSelectListener;

final class PageSelectRunnable implements Runnable {
    final OrderFindFragment fragment;

    final int index;
    final int selection;

    /**
     * selectTab passes the page position first and the tab code second, so index holds the
     * position and selection holds the code.
     */
    PageSelectRunnable(OrderFindFragment fragment, int index, int selection) {
        this.fragment = fragment;
        this.index = index;
        this.selection = selection;
    }

    @Override
    public final void run() {
        // The cast to Fragment requires every page of the adapter to be a Fragment.
        Fragment object = (Fragment) fragment.pagerAdapter.instantiateItem(fragment.viewPager, index);
        if (object instanceof TabSelectListener) {
            ((TabSelectListener) object).selectTab(selection);
        }
    }
}
