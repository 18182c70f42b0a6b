/*
 * A click starts the refresh view's header refresh instead of requesting data itself. Whatever
 * loading follows depends on startHeaderRefresh.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.view.View;
import android.view.View.OnClickListener;

final class RefreshClickListener implements OnClickListener {
    final FeedbackListActivity activity;

    RefreshClickListener(FeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mRefreshView.startHeaderRefresh();
    }
}
