/*
 * Keeps the tab bar in step with the ViewPager when the user swipes.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.support.v4.view.ViewPager;

/**
 * A swipe to a page selects its tab.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CommentActivity activity;

    PageChangeListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped while CommentActivity has no tab bar set.
        if (activity.mPageTab != null) {
            activity.mPageTab.setSelection(position);
        }
    }
}
