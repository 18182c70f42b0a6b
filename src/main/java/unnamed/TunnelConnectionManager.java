/*
 * Manages the life of the tunnel and of the requests in flight on it. connect() fans out
 * ConnectThreads over the address list, onConnected keeps the winner under lock, and onTunnelBreak
 * or reconnect drop it. submitTask registers a task in tasksByKey and schedules it through the
 * subclass's executor. onResponse, rejectTask and onTunnelBreak end a task through removeTask,
 * which runs it once more and hands it to onTaskFailed, while cancelTask skips that last step. Bus
 * messages go from the constructor's subscription to MessageHandler on an io thread, and
 * onTunnelMessage posts tunnel status changes to the same bus.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import rx.schedulers.Schedulers;

/**
 * Keeps at most one live tunnel. connect() starts one ConnectThread per address, and only the
 * first tunnel to reach onConnected is kept. Tasks stay in tasksByKey, keyed by request id, until
 * a response, timeout, break or cancel removes them.
 */
public abstract class TunnelConnectionManager {
    /**
     * Capacity 10. TunnelTask.run uses add(), which throws when the queue is full, so an
     * overflowing task fails with -155.
     */
    protected final BlockingQueue<TunnelTask> taskQueue = new LinkedBlockingQueue<TunnelTask>(10);
    /**
     * Holds the live tasks by request id. A task found here is still waiting; every path that ends
     * a task removes it from here before running it again.
     */
    final ConcurrentHashMap<String, TunnelTask> tasksByKey = new ConcurrentHashMap<String, TunnelTask>();
    /**
     * Holds the last config passed to setConfig, and stays null until then.
     */
    TunnelConfig config;
    /**
     * Guards changes to the tunnel and the pendingConnections check. It is also the monitor that
     * onConnected notifies when a tunnel arrives.
     */
    final Object lock = new Object();
    /**
     * Monotonic milliseconds taken from System.nanoTime, so changes to the wall clock don't shift
     * it.
     */
    long configTimeMs;
    long lastSendMs;
    Thread sendThread;
    /**
     * Number of ConnectThreads still running. connect() starts nothing while this is non-zero.
     */
    final AtomicInteger pendingConnections = new AtomicInteger(0);
    /**
     * Monotonic milliseconds taken when the latest connect round starts; onConnected subtracts it
     * to get the connect time.
     */
    private long connectStartMs;
    /**
     * Written only under lock in this class. volatile lets the unlocked reads in connect,
     * onTunnelMessage and checkTunnelSwitch see the latest value.
     */
    volatile Tunnel tunnel;
    /**
     * Cached copy of the GlobalConfig flag, refreshed by createTunnel and checkTunnelSwitch.
     */
    private boolean tunnelEnabled = true;
    /**
     * Last status this class posted: 10000 for connected, -10000 for disconnected. It starts as
     * disconnected.
     */
    private int tunnelStatus = -10000;

    public TunnelConnectionManager() {
        // Subscribes for the manager's whole life. Message events on the bus are buffered under
        // backpressure and handled on an io scheduler, not on the thread that posted them.
        SdkEventBus.getInstance()
                .toObservable(Message.class)
                .onBackpressureBuffer()
                .observeOn(Schedulers.io())
                .subscribe(new MessageHandler(this), new ErrorHandler(this));
    }

    /**
     * Removing from the map first means late responses and timeout runs no longer find the task.
     * onTaskFailed is called on every removal, including normal responses.
     */
    void removeTask(TunnelTask task) {
        tasksByKey.remove(task.request.id);
        // Also drops the task from the send queue, in case it was still waiting to be sent.
        taskQueue.remove(task);
        // Runs the task once more through the subclass's executor, after neither the map nor the
        // queue holds it any longer.
        execute(task);
        onTaskFailed(task);
    }

    /**
     * A null result makes connect() start nothing.
     */
    protected abstract AddressList getAddresses();

    /**
     * obj is passed straight through from the extra argument of submitTask.
     */
    public abstract TunnelTask createTask(TunnelRequest tunnelRequest, Object obj);

    /**
     * Code 1 marks the task acked. Codes -1 to -5 are reported as -191 to -195 and fail a known
     * task with -162. Any other code is ignored.
     */
    public final void onTunnelResponse(int responseCode, String id) {
        TunnelTask task = null;
        if (!TextUtils.isEmpty(id)) {
            task = tasksByKey.get(id);
        }
        // Stays 0 for code 1 and for unknown codes, so only the mapped error codes reach the
        // branch below.
        int nativeResponseCode = 0;
        switch (responseCode) {
            case 1:
                // Code 1 for an id with no live task is ignored.
                if (task != null) {
                    task.acked = true;
                    break;
                }
                break;
            case -1:
                nativeResponseCode = -191;
                break;
            case -2:
                nativeResponseCode = -192;
                break;
            case -3:
                nativeResponseCode = -193;
                break;
            case -4:
                nativeResponseCode = -194;
                break;
            case -5:
                nativeResponseCode = -195;
                break;
        }
        if (nativeResponseCode < 0) {
            if (Sdk.getEventRecorder() != null) {
                String url = null;
                if (task != null && task.request != null) {
                    url = task.request.url;
                }
                // Recorded even when no task matches; url stays null in that case.
                Sdk.getEventRecorder().recordEventWithString(0L, "tunnel_response_parse_failed", 1, 2, nativeResponseCode, 0, 0, 0, null, url);
            }
            // Going through onResponse ends the task on the normal path. For example, code -3
            // records -193 and completes the task with -162.
            if (task != null) {
                TunnelResponse response = new TunnelResponse();
                response.id = task.request.id;
                response.code = -162;
                onResponse(response);
            }
        }
    }

    /**
     * The subclass picks the thread. removeTask and cancelTask use this to run tasks again.
     */
    public abstract void execute(Runnable task);

    /**
     * submitTask passes a delay of 0; reconnect passes 15000 ms for the soft close.
     */
    public abstract void executeDelayed(Runnable task, long delayMillis);

    /**
     * Does nothing by default; subclasses route it to their own logger.
     */
    public void log(String message) {
    }

    /**
     * Hook called under lock with the winning address and its connect time in milliseconds.
     */
    protected void onConnectResult(SocketAddress remote, long connectTimeMillis) {
    }

    /**
     * Called from a ConnectThread. The first tunnel is started and stored, and notify() wakes a
     * SendThread waiting in lock.wait. A later, different tunnel is closed. Every call releases
     * one pending connection.
     */
    protected final void onConnected(final SocketAddress remote, Tunnel tunnel) {
        synchronized (lock) {
            // Only the first success is kept; later ConnectThreads find the field already set.
            if (this.tunnel == null) {
                // Monotonic milliseconds since connect() began, e.g. started at 1000 and connected
                // at 1250 gives 250.
                long connectTimeMillis = (System.nanoTime() / 1000000) - connectStartMs;
                if (isDebug()) {
                    log(remote + " connected in " + connectTimeMillis + "ms");
                }
                this.tunnel = tunnel;
                // The winner gets start2 and then startPing before any waiter is woken.
                this.tunnel.start2();
                this.tunnel.startPing();
                log("Tunnel connected");
                lock.notify();
                onConnectResult(remote, connectTimeMillis);
            } else if (this.tunnel != tunnel) {
                tunnel.close();
            }
            pendingConnections.decrementAndGet();
        }
    }

    /**
     * Also records the monotonic time at which the config arrived.
     */
    public final void setConfig(TunnelConfig config) {
        this.config = config;
        configTimeMs = System.nanoTime() / 1000000;
    }

    /**
     * Hook that receives the address list of a connect round.
     */
    protected abstract void onConnectFailed(AddressList addressList);

    /**
     * Called by removeTask for every ending, success included, so implementations must inspect
     * task.response to tell the cases apart.
     */
    public abstract void onTaskFailed(TunnelTask tunnelTask);

    protected void onTunnelClosed(Tunnel tunnel) {
    }

    /**
     * Fails every task last sent on this tunnel with code, keeping any response already set. The
     * map is copied first because removeTask edits it. The current tunnel is cleared only when it
     * is this one.
     */
    public final void onTunnelBreak(Tunnel tunnel, int code) {
        synchronized (lock) {
            ArrayList<TunnelTask> tasks = new ArrayList<TunnelTask>();
            for (Map.Entry<String, TunnelTask> entry : tasksByKey.entrySet()) {
                tasks.add(entry.getValue());
            }
            for (TunnelTask task : tasks) {
                if (task.tunnel == tunnel) {
                    if (task.response == null) {
                        TunnelResponse response = new TunnelResponse();
                        response.id = task.request.id;
                        response.code = code;
                        task.response = response;
                    }
                    removeTask(task);
                }
            }
            // A break on an older tunnel, such as one reconnect keeps open until its soft close,
            // fails that tunnel's own tasks but leaves the current tunnel alone.
            if (tunnel == this.tunnel) {
                onTunnelClosed(tunnel);
                log("tunnel connect break");
                this.tunnel = null;
            }
        }
    }

    /**
     * Only MessageTunnels forward status. The posted message carries arg1 13579, the marker
     * MessageHandler checks. A disconnect (what 2) is passed on only once this.tunnel is already
     * null.
     */
    public final void onTunnelMessage(Tunnel tunnel, Message message) {
        if (tunnel != null && (tunnel instanceof MessageTunnel)) {
            Message bus = new Message();
            bus.arg1 = 13579;
            // what 1 is forwarded as connected only if a tunnel is stored; otherwise bus.what
            // stays 0.
            if (message.what == 1 && this.tunnel != null) {
                bus.what = 10000;
                this.tunnelStatus = 10000;
                TunnelLog.debugTag("sharkpush", "tunnel->tunnel connected.");
            } else if (message.what == 2 && this.tunnel == null) {
                bus.what = -10000;
                this.tunnelStatus = -10000;
                TunnelLog.debugTag("sharkpush", "tunnel->tunnel disconnected.");
            } else if (message.what == 4) {
                bus.what = 151;
                bus.obj = message.obj;
            }
            // Posted even when no branch matched, so a message with what 0 and the marker still
            // reaches the bus.
            SdkEventBus.getInstance().post(bus);
        }
    }

    /**
     * The task is registered before it is scheduled so that responses and timeouts can find it. An
     * id already in the map has its task replaced.
     */
    public void submitTask(TunnelRequest request, int timeout, Object extra) {
        // The id is the key by which responses, timeouts, cancels and rejects find the task.
        if (request.id == null) {
            request.id = IdGenerator.nextId();
        }
        TunnelTask task = createTask(request, extra);
        task.timeoutMs = timeout;
        synchronized (tasksByKey) {
            tasksByKey.put(request.id, task);
        }
        // A delay of 0 still hands the task to the executor, so submitTask returns without running
        // it.
        executeDelayed(task, 0);
    }

    /**
     * Unknown or already removed ids are ignored, so a response that arrives after a timeout is
     * dropped.
     */
    public final void onResponse(TunnelResponse response) {
        TunnelTask task = tasksByKey.get(response.id);
        if (task != null) {
            task.response = response;
            removeTask(task);
        }
    }

    /**
     * Clears the current tunnel and starts a new connect. The old tunnel is closed only 15 s
     * later, so its in-flight responses can still arrive. Does nothing when there is no tunnel.
     */
    public final void reconnect(boolean force) {
        synchronized (lock) {
            if (tunnel != null) {
                Tunnel old = tunnel;
                tunnel = null;
                // With tunnel now null, connect starts a new round unless one is pending. The lock
                // is reentrant, so connect's own synchronized block enters while this one is held.
                connect();
                SoftCloseTask task = new SoftCloseTask(this, old);
                executeDelayed(task, 15000L);
            }
        }
    }

    /**
     * Removes the task without setting a response and without calling onTaskFailed.
     */
    public final void cancelTask(String taskId) {
        // remove returns null for an unknown id, so a second cancel does nothing.
        TunnelTask task = tasksByKey.remove(taskId);
        if (task != null) {
            taskQueue.remove(task);
            // Runs the task once more, as removeTask does, but skips onTaskFailed, so no event
            // goes out from here.
            execute(task);
        }
    }

    public boolean isDebug() {
        return false;
    }

    /**
     * Fails a live task with -146 through removeTask; unknown ids are ignored.
     */
    public final void rejectTask(String taskId) {
        TunnelTask task = tasksByKey.get(taskId);
        if (task != null) {
            TunnelResponse response = new TunnelResponse();
            response.id = taskId;
            response.code = -146;
            task.response = response;
            removeTask(task);
        }
    }

    /**
     * False makes connect start no round.
     */
    protected abstract boolean canConnect();

    /**
     * The tunnel is checked without the lock first, then again under it together with
     * pendingConnections. No attempt starts while another is pending.
     */
    protected final void connect() {
        if (tunnel == null) {
            AddressList addresses = getAddresses();
            if (addresses != null) {
                synchronized (lock) {
                    // Another round is in flight or a tunnel already exists, so there is nothing
                    // to do.
                    if (pendingConnections.get() != 0 || tunnel != null) {
                    } else {
                        ArrayList<SocketAddress> addressList = new ArrayList<SocketAddress>(addresses.socketAddresses);
                        log("addConnection~~ :Start Time : " + System.currentTimeMillis());
                        if (canConnect()) {
                            if (!addressList.isEmpty()) {
                                connectStartMs = System.nanoTime() / 1000000;
                                // one connect attempt per address; the first to succeed wins
                                for (SocketAddress address : addressList) {
                                    // Counted before the thread starts. Each ConnectThread gives
                                    // it back once: in onConnected on success, or in its catch
                                    // block on failure.
                                    pendingConnections.getAndIncrement();
                                    // With three addresses, pendingConnections goes to 3, and no
                                    // new round can start until all three threads have given
                                    // theirs back.
                                    new ConnectThread(this, "tunnel_connect", address,
                                            addresses).start();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Public entry point to the protected connect.
     */
    public final void retryConnect() {
        connect();
    }

    /**
     * Also refreshes the cached flag. Enabled gives a PollingTunnel, disabled a SocketTunnel.
     */
    public final Tunnel createTunnel() {
        tunnelEnabled = GlobalConfig.getInstance().isTunnelEnabled();
        if (tunnelEnabled) {
            return new PollingTunnel(this);
        } else {
            return new SocketTunnel();
        }
    }

    /**
     * Reconnects when the current tunnel type no longer matches the flag: a MessageTunnel while
     * disabled, or a SocketTunnel while enabled.
     */
    protected final void checkTunnelSwitch() {
        boolean needReconnect = false;
        tunnelEnabled = GlobalConfig.getInstance().isTunnelEnabled();
        if (tunnel != null) {
            if ((tunnel instanceof MessageTunnel) && !tunnelEnabled) {
                needReconnect = true;
            } else if ((tunnel instanceof SocketTunnel) && tunnelEnabled) {
                needReconnect = true;
            }
            if (needReconnect) {
                // Goes through reconnect, so the mismatched tunnel is closed only after the 15 s
                // soft-close delay.
                reconnect(true);
            }
        }
    }
}
