/*
 * Turns order action state changes from the row binders into adapter progress and refresh calls.
 * Every action except onRefresh and onDetail goes through handleState and differs only in its
 * waiting message. onRefresh always redraws the list, and onDetail redraws only on state 2 without
 * touching progress.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.adapter;

import com.sankuai.meituan.meituanwaimaibusiness.R;

final class OrderListCallback implements OrderActionCallback {
    final OrderListAdapter adapter;

    OrderListCallback(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    // State 1 shows a progress message; any other state hides it, state 2 also refreshes the list
    private void handleState(int state, String message) {
        if (state == 1) {
            this.adapter.showProgress(message);
            return;
        }
        if (state == 2) {
            // The redraw comes before dismissProgress so the list shows the new order state. For
            // example, onCall(2) redraws and then hides progress, while onCall(3) only hides it.
            this.adapter.notifyDataSetChanged();
        }
        this.adapter.dismissProgress();
    }

    @Override
    public final void onRefresh() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCancel(int i) {
        handleState(i, "请稍后");
    }

    @Override
    public final void onSecondaryAction(int i) {
        // Only this action takes its message from a string resource. The others pass fixed text,
        // and onPrint passes null.
        handleState(i, this.adapter.context.getString(R.string.order_accepting));
    }

    @Override
    public final void onCall(int i) {
        handleState(i, "请稍后");
    }

    @Override
    public final void onConfirm(int i) {
        handleState(i, "请稍后");
    }

    @Override
    public final void onDetail(int i) {
        if (i == 2) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPrimaryAction(int i) {
        handleState(i, "请稍后");
    }

    @Override
    public final void onPrint(int i) {
        handleState(i, null);
    }

    @Override
    public final void onLogistics(int i) {
        handleState(i, "数据加载中");
    }
}
