/*
 * Supplies the fragments of the comment screen's ViewPager by position, with the page count taken
 * from CommentActivity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The comment screen's pages: the users' comments, then the statistics.
 */
final class CommentPagerAdapter extends FragmentPagerAdapter {
    final CommentActivity activity;

    CommentPagerAdapter(CommentActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position; every
        // position other than PAGE_COMMENT_USER yields a CommentCountFragment.
        return position == CommentActivity.PAGE_COMMENT_USER ? new UserCommentFragment() : new CommentCountFragment();
    }

    @Override
    public int getCount() {
        return CommentActivity.PAGE_COUNT;
    }
}
