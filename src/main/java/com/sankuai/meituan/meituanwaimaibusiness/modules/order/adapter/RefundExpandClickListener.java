/*
 * Expand toggle for an order's refund section. It flips the order's stored state in the binder's
 * expandStates, rebinds the refund list through bindRefundState, and then logs the new state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.bean.order.Order;

import unnamed.Analytics;

final class RefundExpandClickListener implements View.OnClickListener {
    final RefundInfoViewBinder adapter;
    final RefundViewHolder holder;
    final Order order;

    RefundExpandClickListener(RefundInfoViewBinder refundInfoViewBinder, Order order, RefundViewHolder refundViewHolder) {
        this.adapter = refundInfoViewBinder;
        this.order = order;
        this.holder = refundViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // With no stored state the order counts as expanded, so the first click stores false.
        this.adapter.expandStates.put(this.order.view_id, Boolean.valueOf(this.adapter.isExpanded(this.order) ? false : true));
        this.adapter.bindRefundState(this.order, this.holder);
        if (this.adapter.isExpanded(this.order)) {
            // The label is the state digit followed directly by order_status, e.g. expanded with
            // status 4 gives 14.
            Analytics.logEvent(this.adapter.context, "30000164", "click_refund_expand", "click", "1" + this.order.order_status);
        } else {
            Analytics.logEvent(this.adapter.context, "30000164", "click_refund_expand", "click", "0" + this.order.order_status);
        }
    }
}
