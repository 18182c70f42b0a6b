/*
 * Wraps one lazily created BluetoothConnectionManager behind a process-wide instance. That
 * instance is also registered on the default EventBus when it is first created, so EventMessage
 * notices reach onEventMainThread. A print job is a list of byte arrays. When the link reports
 * state 3, the job goes straight out on the caller's thread. Otherwise its chunks join a shared
 * pending list, a reconnect to the saved address is tried, and onConnected later sends that list
 * on a new thread. clear drops the link object so the next link() call builds a fresh one, while
 * release only empties the queue.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.base.AppApplication;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt.BluetoothConnectionManager;
import com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt.EventMessage;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.ToastUtil;

/**
 * The app's one link to its Bluetooth receipt printer: connects to a chosen device, reconnects to
 * the saved one, tells whether the printer is connected (state 3, also its connection type for the
 * screens that ask which printer prints), and sends print jobs. A job given while the link is down
 * waits and goes out once it connects; the link's notices are shown as toasts.
 */
public final class PrintConnectionManager {
    /**
     * The state value the link reports when connected. getState falls back to 0 while no link
     * object exists, so a cleared manager always reads as disconnected.
     */
    public static final int STATE_CONNECTED = 3;
    private static PrintConnectionManager instance;
    private BluetoothConnectionManager link;
    /**
     * Chunks written while disconnected, in arrival order. It is guarded by its own monitor, not
     * the manager's, and neither write nor onConnected holds both locks at once.
     */
    private final List<byte[]> pending = new ArrayList<>();

    public static synchronized PrintConnectionManager getInstance() {
        if (instance == null) {
            instance = new PrintConnectionManager();
            // Registration happens once, inside the synchronized creation, so the bus is never
            // given this subscriber twice.
            EventBus.getDefault().register(instance);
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

    /**
     * Builds the link on first use and again after clear has nulled it. It is synchronized with
     * clear and getState so all three see the same field.
     */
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
        // A missing application context is handled like having no saved address.
        String address = AppApplication.appContext == null ? null : PrintPreferences.getDefaultDeviceAddress(AppApplication.appContext);
        // Connects only when Bluetooth exists and is on, and the saved address is well formed.
        // Otherwise nothing happens, and queued chunks keep waiting for a later connection.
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

    /** Sends the job on the caller's thread; with the link down it waits for the next connection. */
    public void write(List<byte[]> job) {
        if (isConnected()) {
            link().write(job);
            return;
        }
        // Chunks are appended to one flat queue, so several jobs queued while down are later sent
        // as one combined list in their arrival order.
        synchronized (pending) {
            pending.addAll(job);
        }
        reconnect();
    }

    /** Sends the jobs that waited for the connection. */
    public void onConnected() {
        final List<byte[]> waiting;
        synchronized (pending) {
            // Copies and empties the queue under the lock, so each waiting chunk is handed to
            // exactly one send.
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        if (!waiting.isEmpty()) {
            // The send runs on a separate thread named PrintPending, unlike write, which sends on
            // its caller's thread.
            new Thread(() -> link().write(waiting), "PrintPending").start();
        }
    }

    public void onBufferReset() {
    }

    /** Drops the jobs still waiting for a connection; the link stays. */
    public void release() {
        synchronized (pending) {
            pending.clear();
        }
    }

    public void onEventMainThread(EventMessage message) {
        if (message.type == EventMessage.MESSAGE_TOAST && AppApplication.appContext != null) {
            ToastUtil.show(AppApplication.appContext, String.valueOf(message.data));
        }
    }
}
