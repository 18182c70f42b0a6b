package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Checkbox click handler that carries the row position captured when the row was bound.
 */
final class CheckBoxClickListener implements OnClickListener {
    final OrderCancelAdapter adapter;

    final int position;

    CheckBoxClickListener(OrderCancelAdapter paramOrderCancelAdapter, int paramInt) {
        this.adapter = paramOrderCancelAdapter;
        this.position = paramInt;
    }

    public final void onClick(View paramView) {
        OrderCancelOperationActivity.access$7500(this.adapter.activity, this.position);
    }
}
