/*
 * Sends clicks on the connected-device status button to BtBondActivity.disconnectDevice.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.view.View;

final class DisconnectClickListener implements View.OnClickListener {
	final BtBondActivity activity;
	
   DisconnectClickListener(BtBondActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	   activity.disconnectDevice();
   }
}
