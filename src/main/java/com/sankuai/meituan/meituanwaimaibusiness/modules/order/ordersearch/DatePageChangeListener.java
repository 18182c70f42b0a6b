/*
 * Keeps the tab strip and OrderFindFragment.currentPage in step with page changes, and refreshes
 * the newly selected page through loadPage when it is close to the previous one.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.support.v4.view.ViewPager;

final class DatePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final OrderFindFragment fragment;

    DatePageChangeListener(OrderFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Example: with an offscreen limit of 1, moving from page 0 to 1 refreshes page 1, but
        // moving from 0 to 2 does not. currentPage is updated last, so the distance is measured
        // from the old page.
        if (Math.abs(fragment.currentPage - position) <= fragment.viewPager.getOffscreenPageLimit())
            fragment.loadPage(position);
        fragment.pageTab.setSelection(position);
        fragment.currentPage = position;
    }
}
