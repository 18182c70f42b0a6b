/*
 * Rx action that routes Android messages to the tunnel connection manager according to their what
 * and arg1 fields.
 */
package unnamed;

import android.os.Message;

import rx.functions.Action1;

final class MessageHandler implements Action1 {
    final TunnelConnectionManager manager;

    MessageHandler(TunnelConnectionManager tunnelManager) {
        this.manager = tunnelManager;
    }

    @Override
    public final void call(Object event) {
        Message message = (Message) event;
        if (message.arg1 == 13579 && message.what == 20000) {
            manager.retryConnect();
        } else if (message.arg1 == 13579 && message.what == 150) {
            if (manager.tunnel != null && (manager.tunnel instanceof MessageTunnel)) {
                manager.tunnel.handleMessage(message);
            }
        } else if (message.what == 30000) {
            TunnelLog.debug(">>>> notify disconnect.");
            // The tunnel is closed and cleared under the manager lock, so the send thread, which
            // reads it under the same lock, does not send on it; the reconnect runs after the lock
            // is released.
            synchronized (manager.lock) {
                if (manager.tunnel != null) {
                    manager.tunnel.close();
                    manager.tunnel = null;
                }
            }
            manager.retryConnect();
        }
    }
}
