/*
 * Forwards clicks on the order-list link to PoiStatActivity.goOrderList, which opens the order
 * list for the last requested day.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.account.statistical;

import android.view.View;

final class OrderListClickListener implements View.OnClickListener {
	private final PoiStatActivity activity;

	OrderListClickListener(PoiStatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.goOrderList();
	}
}
