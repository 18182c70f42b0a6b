/*
 * Keeps the owning PreOrderFragment in step with ViewPager swipes. On each selected page it moves
 * the tab strip, records the index, calls selectPage and logs an analytics event with that page's
 * begin day as yyyy-MM-dd.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import android.support.v4.view.ViewPager;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Analytics;

final class PreOrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final PreOrderFragment fragment;

    PreOrderPageChangeListener(PreOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int currentPage) {
        this.fragment.pageTab.setSelection(currentPage);
        this.fragment.selectedIndex = currentPage;
        fragment.selectPage(fragment.selectedIndex);
        // The bound check skips the analytics event when dateRanges has no entry for this page
        // index, so indexing it cannot go out of range.
        if (this.fragment.dateRanges.length > currentPage) {
            SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
            Analytics.logEvent(AppApplication.appContext, "30000082", "select_preorder_date", "click", formattedDate.format(new Date(fragment.dateRanges[currentPage].beginTime)));
        }
    }

}
