/*
 * When the list footer is pulled, requests the feedback page numbered by the activity's mPageNum.
 * This listener reads that counter without changing it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.OnFooterRefreshListener;

final class LoadMoreListener implements OnFooterRefreshListener {
    final FeedbackListActivity activity;

    LoadMoreListener(FeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.getFeedbackList(activity.mPageNum);
    }
}
