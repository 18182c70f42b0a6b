/*
 * Footer pull-to-refresh handler that loads the next batch of orders through
 * OrderListActivity.loadOrder.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.OnFooterRefreshListener;

final class LoadMoreListener implements OnFooterRefreshListener {
    final OrderListActivity activity;

    LoadMoreListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Only today's database path advances the page here; for other days the server success
        // callback already increments mCurrentPage after a non-empty page.
        if(activity.mIsToday){
            ++activity.mCurrentPage;
        }
        activity.loadOrder();
    }
}
