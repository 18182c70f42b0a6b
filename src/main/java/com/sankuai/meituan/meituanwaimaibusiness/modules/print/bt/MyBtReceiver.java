/*
 * Receiver for system Bluetooth broadcasts. When the adapter reports it has turned on, it asks
 * PrintConnectionManager to reconnect. For ACL connect and disconnect events it reads the device
 * from the intent and compares its address with the saved default printer address. Any Exception
 * or Error raised while handling is caught and printed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintPreferences;

public class MyBtReceiver extends BroadcastReceiver {
	/**
	 * 接收蓝牙开关和设备连接、断开的广播
	 * 蓝牙打开 - 通过 PrintConnectionManager 重新连接
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Both null checks come before getAction, so a missing intent or context simply ends the
		// call.
		if (intent == null || context == null) return;
		final String action = intent.getAction();
		try {
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				// BluetoothAdapter.ERROR is the default when the extra is missing, and it never
				// equals STATE_ON.
				int dtate = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
				// Only the final STATE_ON reconnects; states such as STATE_TURNING_ON or STATE_OFF
				// are ignored.
				if (dtate == BluetoothAdapter.STATE_ON) { // 打开成功的回调
					PrintConnectionManager.getInstance().reconnect();
				}
			} else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
				// If the device extra is missing, getAddress throws a NullPointerException, which
				// the catch below prints instead of letting it leave onReceive.
				BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				boolean isSameDevice = PrintPreferences.getDefaultDeviceAddress(context).equals(bluetoothDevice.getAddress());
				String address = bluetoothDevice.getAddress();
				new StringBuilder("adress: ").append(address);
			} else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
				BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				String address = bluetoothDevice.getAddress();
				boolean isDefaultDevice = PrintPreferences.getDefaultDeviceAddress(context).equals(bluetoothDevice.getAddress());
				new StringBuilder("adress: ").append(address);
			}
		} catch (Exception e) {
			// Both Exceptions and Errors are printed and swallowed rather than rethrown from
			// onReceive.
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
}
