package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt.BluetoothConnectionManager;

/**
 * The app's one link to its Bluetooth receipt printer: connects to a chosen device, reconnects to
 * the saved one, and tells whether the printer is connected (state 3, also its connection type
 * for the screens that ask which printer prints).
 */
public final class PrintConnectionManager {
    public static final int STATE_CONNECTED = 3;
    private static PrintConnectionManager instance;
    private BluetoothConnectionManager link;

    public static synchronized PrintConnectionManager getInstance() {
        if (instance == null) {
            instance = new PrintConnectionManager();
        }
        return instance;
    }

    public static boolean isConnected() {
        return getInstance().getState() == STATE_CONNECTED;
    }

    /** Before a test print: reconnects to the saved printer when the link is down. */
    public static void prepareTestPrint() {
        if (!isConnected()) {
            getInstance().reconnect();
        }
    }

    private synchronized BluetoothConnectionManager link() {
        if (link == null) {
            link = new BluetoothConnectionManager();
        }
        return link;
    }

    public synchronized int getState() {
        return link == null ? 0 : link.getState();
    }

    public int getConnectionType() {
        return getState();
    }

    public void connect(BluetoothDevice device) {
        link().connect(device);
    }

    /** Connects again to the printer saved at the last connection, if any. */
    public void reconnect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = AppApplication.appContext == null ? null : PrintPreferences.getDefaultDeviceAddress(AppApplication.appContext);
        if (adapter != null && adapter.isEnabled() && !TextUtils.isEmpty(address) && BluetoothAdapter.checkBluetoothAddress(address)) {
            connect(adapter.getRemoteDevice(address));
        }
    }

    public synchronized void disconnect() {
        if (link != null) {
            link.stop();
        }
    }

    /** The link failed: it is dropped, and the next print connects anew. */
    public synchronized void clear() {
        link = null;
    }

    public void onConnected() {
    }

    public void onBufferReset() {
    }

    /** Frees the link's threads and sockets. */
    public void release() {
        disconnect();
    }
}
