/*
 * Subclasses say whether the tunnel is usable; everything else goes through the manager set by
 * setManager. send wraps a request in a message and passes it to the manager, and handleMessage
 * forwards any TunnelResponse back to it. close runs once, shutting the socket and telling the
 * manager of the break and the disconnect.
 */
package unnamed;

import android.os.Message;

import java.net.Socket;

/**
 * A tunnel that carries requests as bus messages through another channel: a request goes out as
 * message 4 (bus 151), an answer comes back as bus message 150 holding a TunnelResponse. Its
 * connect and disconnect are told to the manager as messages 1 and 2.
 */
abstract class MessageTunnel implements Tunnel {
    private Socket socket;
    private TunnelConnectionManager manager;
    private boolean closed;

    abstract boolean isEnabled();

    @Override
    public void handleMessage(Message message) {
        if (message.obj instanceof TunnelResponse) {
            manager.onResponse((TunnelResponse) message.obj);
        }
    }

    @Override
    public void setSocket(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void setManager(TunnelConnectionManager tunnelManager) {
        // A null manager is ignored, so the last one set stays.
        if (tunnelManager != null) {
            manager = tunnelManager;
        }
    }

    @Override
    public void send(TunnelRequest request) {
        // Checked on every send, so a disabled tunnel rejects requests even after start2.
        if (!isEnabled()) {
            throw new IllegalStateException("message tunnel disabled");
        }
        Message message = new Message();
        message.what = 4;
        message.obj = request;
        manager.onTunnelMessage(this, message);
    }

    @Override
    public void start2() {
        Message message = new Message();
        message.what = 1;
        manager.onTunnelMessage(this, message);
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    @Override
    public void close() {
        // The closed flag makes every close call after the first do nothing.
        if (!closed) {
            closed = true;
            try {
                // A failed socket close, or a socket never set, does not stop the manager from
                // being told.
                socket.close();
            } catch (Exception ignored) {
            }
            manager.onTunnelBreak(this, -152);
            Message message = new Message();
            message.what = 2;
            manager.onTunnelMessage(this, message);
        }
    }

    @Override
    public void startPing() {
    }
}
