/*
 * Applies a choice from the history filter popup to OrderListActivity. It stores the chosen status
 * and pay indices, restarts paging, reloads orders, restores the closed folder icon and logs an
 * analytics event with both indices.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter;

import unnamed.Analytics;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.FilterSelectListener;

final class FilterChangeListener implements FilterSelectListener {

    final OrderListActivity activity;

    FilterChangeListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterChanged(int orderStatusCondition, int orderPayItemIndex) {
        activity.mOrderStatus = orderStatusCondition;
        activity.mPayStatus = orderPayItemIndex;
        // Page 1 makes the server success callback replace the list instead of appending to it.
        activity.mCurrentPage = 1;
        activity.loadOrder();

        activity.mImgFolder.setImageResource(R.drawable.ic_folder_close);
        Analytics.logEvent(activity, "30000100", "click_history_filter", activity.mOrderStatus + " " + activity.mPayStatus);
    }
}
