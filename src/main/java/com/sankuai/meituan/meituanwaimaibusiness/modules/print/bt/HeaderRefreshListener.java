/*
 * Handles pull-to-refresh on the device screen by starting a scan or the enable prompt, then
 * resetting the header right away instead of waiting for results.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.pulltorefresh.OnHeaderRefreshListener;

final class HeaderRefreshListener implements OnHeaderRefreshListener {
	final BtBondActivity activity;
	
	HeaderRefreshListener(BtBondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.searchDeviceOrOpenBluetooth();
		activity.mRefreshView.resetHeader();
	}
}
