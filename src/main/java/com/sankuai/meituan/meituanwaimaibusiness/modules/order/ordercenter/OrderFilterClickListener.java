/*
 * Click handler for the folder row that opens the history filter popup via showOrderFilter, which
 * does nothing if the popup is already showing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordercenter;

import android.view.View;

final class OrderFilterClickListener implements View.OnClickListener {
    final OrderListActivity activity;

    OrderFilterClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showOrderFilter();
    }
}
