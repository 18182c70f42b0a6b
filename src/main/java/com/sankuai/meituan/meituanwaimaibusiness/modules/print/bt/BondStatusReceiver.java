/*
 * Receiver tied to one BtBondActivity. A discovery result is appended to the activity's device
 * list once, and then the list and title are redrawn. The manager's connected and disconnect
 * actions refresh the whole device-status area.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播
 */
final class BondStatusReceiver extends BroadcastReceiver {
	final BtBondActivity activity;
	
	BondStatusReceiver(BtBondActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
        	BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        	// Results are ignored when the intent carries no device, or when the activity has not
        	// yet created its adapter.
        	if (device == null || activity.deviceAdapter == null) return;
            // BluetoothDevice equality compares addresses, so a device found again in the same
            // scan is not listed twice.
            if (!activity.mDeviceList.contains(device)) {
            	activity.mDeviceList.add(device);
            }
            activity.setDeviceList();
            activity.updateTitle();
        } else if ("action_bluetooth_status_connected".equals(action) || "action_bluetooth_status_disconnect".equals(action)) {
        	activity.updateBluetoothDeviceStatus();
        }
    }
}
