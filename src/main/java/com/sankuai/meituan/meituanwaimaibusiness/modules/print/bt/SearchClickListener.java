/*
 * Sends clicks on the empty-list hint to BtBondActivity.searchDevice, which starts a header
 * refresh when none is running.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final BtBondActivity activity;
	
	SearchClickListener(BtBondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.searchDevice();
	}
}
