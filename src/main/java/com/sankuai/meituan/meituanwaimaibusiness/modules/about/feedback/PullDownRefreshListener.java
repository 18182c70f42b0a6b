/*
 * On pull-down, resets the activity's page counter to 1 and reloads from that page. The list then
 * restarts from the first page instead of continuing where the footer left off.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.OnHeaderRefreshListener;

final class PullDownRefreshListener implements OnHeaderRefreshListener {
    final FeedbackListActivity activity;

    PullDownRefreshListener(FeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.mPageNum = 1;
        activity.getFeedbackList(activity.mPageNum);
    }
}
