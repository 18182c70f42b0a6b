/*
 * Single consumer of the manager's task queue, sending each request on the current tunnel. If no
 * tunnel exists, it asks the manager to connect and may wait on the manager lock, which
 * ConnectThread notifies when the last pending attempt fails. A request that cannot be sent gets a
 * failure response at once through manager.onResponse.
 */
package unnamed;

final class SendThread extends Thread {

    final TunnelConnectionManager manager;

    public SendThread(TunnelConnectionManager tunnelManager) {
        super("tunnel_send");
        this.manager = tunnelManager;
    }

    @Override
    public final void run() {
        while (true) {
            TunnelTask task;
            try {
                task = manager.taskQueue.take();
            } catch (InterruptedException e) {
                // An interrupt stops the thread. sendThread is cleared only if it still points
                // here, so TunnelTask can start a fresh thread for the next task without erasing a
                // newer one; this uses the same manager monitor TunnelTask locks.
                synchronized (manager) {
                    if (manager.sendThread == this) {
                        manager.sendThread = null;
                    }
                }
                return;
            }
            boolean noConnection = false;
            // A configured wait that is not positive falls back to 1 ms.
            long connectWaitTimeMillis = GlobalConfig.getInstance().getConnectWaitTime() > 0
                    ? GlobalConfig.getInstance().getConnectWaitTime() : 1;
            synchronized (manager.lock) {
                if (manager.tunnel == null) {
                    manager.connect();
                    boolean isConnecting = false;
                    // wait for a pending connection, at most once every 500 ms
                    if (manager.lastSendMs + 500 < System.nanoTime() / 1000000) {
                        try {
                            if (manager.pendingConnections.get() > 0) {
                                // wait releases the lock so a ConnectThread can take it to report;
                                // it returns on notify or when the wait time runs out.
                                manager.lock.wait(connectWaitTimeMillis);
                                isConnecting = true;
                            }
                        } catch (InterruptedException e) {
                            isConnecting = true;
                        }
                    }
                    // Updated on every pass that finds no tunnel, so a task arriving within 500 ms
                    // of the last one skips the wait; for example, last at 10000 ms and next at
                    // 10300 ms does not wait.
                    manager.lastSendMs = System.nanoTime() / 1000000;
                    // Only picks the failure code: -157 after a wait or an interrupt, -150
                    // otherwise.
                    noConnection = isConnecting;
                }
            }
            // The lock is released and taken again between the two blocks, so the tunnel is read
            // afresh here.
            synchronized (manager.lock) {
                boolean sendSuccess = false;
                boolean sendError = false;
                if (manager.tunnel != null) {
                    try {
                        manager.tunnel.send(task.request);
                        sendSuccess = true;
                        task.tunnel = manager.tunnel;
                    } catch (Exception e) {
                        if (manager.isDebug()) {
                            manager.log("send error in " + manager.tunnel + " " + e.getClass() + " " + e.getMessage());
                        }
                        manager.tunnel.close();
                        manager.tunnel = null;
                        manager.connect();
                        sendError = true;
                    }
                }
                int failCode = noConnection ? -157 : -150;
                if (!sendSuccess) {
                    TunnelResponse response = new TunnelResponse();
                    response.id = task.request.id;
                    if (sendError) {
                        failCode = -154;
                    }
                    response.code = failCode;
                    manager.onResponse(response);
                }
            }
        }
    }
}
