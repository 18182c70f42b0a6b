/*
 * Tracks one Bluetooth printer link as a four-value state (none, listen, connecting, connected)
 * and owns the three worker threads that drive it. connect starts a ConnectThread. connected
 * replaces every thread with a single ConnectedThread, saves the device name and address, and
 * broadcasts the connected action. The failure and loss helpers both end in connectionLost, which
 * drops the connect and connected threads and starts an AcceptThread to listen. connect,
 * connected, connectionLost and stop change the thread fields and state under synchronized(this),
 * and write and writeDelayed read them under the same lock before sending outside it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.PrintPreferences;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

/**
 * 
 * 管理蓝牙打印机的连接、监听和数据发送
 */
public final class BluetoothConnectionManager {
	// 每个线程私用处理一个Bluetooth连接
	ConnectThread connectThread;
	/**
	 * The worker that write and writeDelayed send through; they reach it only while state is
	 * STATE_CONNECTED.
	 */
	private ConnectedThread connectedThread;
	/**
	 * Listener thread; connectionLost starts one only when none exists, while connected and stop
	 * cancel it.
	 */
	private AcceptThread acceptThread;
	final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter(); // 当前使用的adapter
	/**
	 * Read through getState and set through setState2, both under this object's monitor.
	 */
	int state = STATE_NONE; // 连接状态

	// 连接状态定义
	private static final int STATE_NONE = 0; // 未连接
	private static final int STATE_LISTEN = 1; // 监听
	private static final int STATE_CONNECTING = 2; // 正在连接
	/**
	 * Package-private so BtBondActivity can compare the manager's state against it.
	 */
	static final int STATE_CONNECTED = 3; // 已连接

	// 蓝牙通信标识
	static final UUID sppUuid = UUID.fromString("0001101-0000-1000-8000-00805F9B34FB");

	/**
	 * 清空正在进行的连接线程
	 */
	static ConnectThread clearConnectThread(BluetoothConnectionManager manager, ConnectThread thread) {
		// The thread argument is not read; the field is cleared and null is returned in every
		// case.
		manager.connectThread = null;
		return null;
	}

	/**
	 * 设置连接状态
	 *
	 *      声明为同步：另一个线程尝试取state值时会阻塞。
	 *      state改变
	 *      日志信息
	 */
	private void setState2(int state) {
		// Same monitor as getState and the public methods; connect, connected, connectionLost and
		// stop call this while already holding it, which works because Java monitors are
		// reentrant.
		synchronized (this) {
			new StringBuilder("setState() ")
					.append(this.state).append(" -> ").append(state);
			this.state = state;
		}
	}

	/**
	 * 连接失败：提示用户，清空 PrintConnectionManager，并重新开始监听
	 */
	static void connectionFailed(BluetoothConnectionManager manager) {
		// Order matters: toast first, then the PrintConnectionManager reset, then connectionLost,
		// which leaves the manager in STATE_LISTEN with an AcceptThread running.
		EventBus.getDefault().post(new EventMessage(EventMessage.MESSAGE_TOAST,
				"蓝牙连接失败，请关闭正在使用蓝牙功能的程序，并重启蓝牙打印机，重新连接"));
		PrintConnectionManager.getInstance().clear();
		manager.connectionLost();
	}

	/**
	 * 连接断开：发送蓝牙状态 - 断开 的广播，并重新开始监听
	 */
	static void notifyConnectionLost(BluetoothConnectionManager manager) {
		// With no application context the broadcast is skipped, but connectionLost still runs, so
		// listening resumes either way.
		if (AppApplication.appContext != null) {
			Intent updateStatusIntent = new Intent("action_bluetooth_status_disconnect");
			AppApplication.appContext.sendBroadcast(updateStatusIntent);
		}
		manager.connectionLost();
	}

	/**
	 * 获得连接状态
	 *
	 * 		同上
	 */
	public final int getState() {
		synchronized (this) {
			return this.state;
		}
	}

    /**
	 * 连接到远程设备，建立socket连接
	 *
	 * 		同上
	 * 		发送正在连接的提示
	 * 		正在连接时取消connect连接
	 * 		取消connected连接
	 *      打开新线程开启connect连接
	 */
	public final void connect(BluetoothDevice device) {
		// The lock is held until after setState2, so any locked call the new thread makes back
		// into this object waits until state is already STATE_CONNECTING.
		synchronized (this) {
			new StringBuilder("connect to: ").append(device);
			EventBus.getDefault().post(new EventMessage(EventMessage.MESSAGE_TOAST, "正在连接蓝牙设备"));
			// A ConnectThread is cancelled here only while state is STATE_CONNECTING; a live
			// ConnectedThread is torn down in any state, and an AcceptThread is left running.
			if (state == STATE_CONNECTING && connectThread != null) {
				connectThread.cancel();
				connectThread = null;
			}
			if (connectedThread != null) {
				connectedThread.cancel();
				connectedThread = null;
			}
			connectThread = new ConnectThread(this, device);
			connectThread.start();
			setState2(STATE_CONNECTING);
		}
	}

	/**
	 * 成功建立蓝牙连接
	 * 		同上
	 * 		ConnectThread & ConnectedThread & AcceptThread 均取消并赋为空
	 * 		打开新线程开启connected连接
	 *      提示连接成功
	 *      更新sharedPreference，发送连接广播
	 */
	public final void connected(BluetoothSocket bluetoothSocket, BluetoothDevice device, String socketType) {
		// All three threads are cancelled before the new worker starts, so afterwards exactly one
		// ConnectedThread is held.
		synchronized (this) {
			new StringBuilder("connected, Socket Type:").append(socketType);
			if (connectThread != null) {
				connectThread.cancel();
				connectThread = null;
			}
			if (connectedThread != null) {
				connectedThread.cancel();
				connectedThread = null;
			}
			if (acceptThread != null) {
				acceptThread.cancel();
				acceptThread = null;
			}

			connectedThread = new ConnectedThread(this, bluetoothSocket, socketType);
			connectedThread.start();

			EventBus.getDefault().post(new EventMessage(EventMessage.MESSAGE_TOAST, "蓝牙设备连接成功"));

			// Only the saved name and address and the broadcast depend on appContext; with it
			// null, state still becomes STATE_CONNECTED and PrintConnectionManager is still
			// notified.
			if (AppApplication.appContext != null) {
				// 将连接的device地址保存到SharePreference
				PrintPreferences.saveDeviceName(AppApplication.appContext, device.getName());
				PrintPreferences.saveDeviceAddress(AppApplication.appContext, device.getAddress());

				// 发送蓝牙状态 - 连接
				Intent updateStatusIntent = new Intent("action_bluetooth_status_connected");
				AppApplication.appContext.sendBroadcast(updateStatusIntent);
			}

			setState2(STATE_CONNECTED);

			// State is set first, so any getState call made during this callback already returns
			// STATE_CONNECTED.
			PrintConnectionManager.getInstance().onConnected();
		}
	}

	/**
	 * 关闭ConnectThread & ConnectedThread，将连接设置为STATE_LISTEN
	 * 		监听连接
	 */
	public final void connectionLost() {
		// Unlike connected and stop, an existing AcceptThread is kept, so repeated losses never
		// start a second listener.
		synchronized (this) {
			if (connectThread != null) {
				connectThread.cancel();
				connectThread = null;
			}

			if (connectedThread != null) {
				connectedThread.cancel();
				connectedThread = null;
			}

			setState2(STATE_LISTEN);

			// Launch the AcceptThread to listen
			if (acceptThread == null) {
				acceptThread = new AcceptThread(this);
				acceptThread.start();
			}
		}
	}

	/**
	 * 关闭线程和监听
	 */
	public final void stop() {
		// Cancels all three threads and returns to STATE_NONE; unlike connectionLost, nothing is
		// restarted.
		synchronized (this) {
			if (connectThread != null) {
				connectThread.cancel();
				connectThread = null;
			}
			if (connectedThread != null) {
				connectedThread.cancel();
				connectedThread = null;
			}
			if (acceptThread != null) {
				acceptThread.cancel();
				acceptThread = null;
			}
			setState2(STATE_NONE);
		}
	}

	/**
	 * 发送数据
	 *
	 * 		如果连接状态为非STATE_CONNECTED，则返回
	 * 		连接线程不可用时，通过 PrintConnectionManager 重新连接
	 *
	 * @param bytesList 发送
	 */
	public final void write(List<byte[]> bytesList) {
		ConnectedThread tmpConnectedThread;

		// The state check and the snapshot of connectedThread happen under the lock. The send
		// itself runs outside it, so a slow write does not block connect or stop, and the local
		// copy stays valid even if another thread clears the field.
		synchronized (this) {
			if (state != STATE_CONNECTED) {
				return;
			}
			tmpConnectedThread = connectedThread;
		}

		// A connected state with a missing or finished worker asks PrintConnectionManager to
		// reconnect, and this batch is dropped, not queued.
		if (tmpConnectedThread == null || !tmpConnectedThread.isAlive()) {
			PrintConnectionManager.getInstance().reconnect();
			return;
		}

		tmpConnectedThread.write(bytesList);
	}

	/**
	 * Same checks and reconnect path as write; the delay is passed unchanged to
	 * ConnectedThread.writeDelayed.
	 */
	public final void writeDelayed(List<byte[]> bytesList, long time) {
		ConnectedThread tmpConnectedThread;

		synchronized (this) {
			if (state != STATE_CONNECTED) {
				return;
			}
			tmpConnectedThread = connectedThread;
		}

		if (tmpConnectedThread == null || !tmpConnectedThread.isAlive()) {
			PrintConnectionManager.getInstance().reconnect();
			return;
		}

		tmpConnectedThread.writeDelayed(bytesList, time);
	}
}
