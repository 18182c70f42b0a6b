/*
 * Moves PreOrderFragment's ViewPager to the date tab tapped in its PageTab, so the ViewPager's
 * page-change listener handles tab taps the same way it handles swipes.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordersearch;

import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabListener;

final class PreOrderTabSelectListener implements TabListener {

    final PreOrderFragment fragment;

    PreOrderTabSelectListener(PreOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(int index) {
        fragment.viewPager.setCurrentItem(index);
    }
}
