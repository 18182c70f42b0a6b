/*
 * Click handler for a checkbox in a cancel-reason row; it keeps the row position and hands it to
 * the activity's access$7500 on click.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order;

import android.view.View;
import android.view.View.OnClickListener;

final class CheckBoxClickListener implements OnClickListener {
    final OrderCancelAdapter adapter;

    final int position;

    CheckBoxClickListener(OrderCancelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        OrderCancelOperationActivity.access$7500(this.adapter.activity, this.position);
    }
}
