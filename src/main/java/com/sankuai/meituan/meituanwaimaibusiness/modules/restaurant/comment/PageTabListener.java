/*
 * Moves CommentActivity's ViewPager to the page whose index matches the tapped tab;
 * PageChangeListener handles the opposite direction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import com.sankuai.meituan.meituanwaimaibusiness.modules.reminder.view.TabListener;

/**
 * A tab tap shows its page.
 */
final class PageTabListener implements TabListener {
    final CommentActivity activity;

    PageTabListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int i) {
        activity.mViewPager.setCurrentItem(i);
    }
}
