/*
 * Click handler for a row's connect button; it asks PrintConnectionManager to connect to the
 * device captured when the row was bound.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;

final class DeviceClickListener implements View.OnClickListener {
	final BluetoothDevice device;
	final BtDeviceAdapter adapter;

	DeviceClickListener(BtDeviceAdapter adapter, BluetoothDevice device) {
		this.adapter = adapter;
        this.device = device;
	}

	@Override
	public final void onClick(View view) {
		PrintConnectionManager.getInstance().connect(device);
	}
}
