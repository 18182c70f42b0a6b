/*
 * Tunnel over one TCP socket. Requests are written as frames holding a JSON header and a body, a
 * receive thread started by start2 reads the replies, and an optional ping thread checks that the
 * link is alive. The socket and manager must be set before start2 or send. close() does nothing
 * once the volatile closed flag is set; otherwise it closes the socket and reports the error code
 * to manager.onTunnelBreak. Timing fields hold milliseconds from System.nanoTime and are shared
 * with the ping and receive threads.
 */
package unnamed;

import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;

import org.json.JSONObject;

public final class SocketTunnel implements Tunnel {
    long pingLatencyMs;
    /**
     * When lastPingSentMs is greater than lastPongMs, a ping is waiting for its pong; the ping
     * loop relies on this ordering.
     */
    long lastPingSentMs;
    long lastPongMs;
    Socket socket;
    volatile boolean closed = false;
    TunnelConnectionManager manager;
    /**
     * Zero by default; the receive thread sets it before close, and -1 is replaced by -152 when it
     * is reported.
     */
    int errorCode;
    Exception error;
    private boolean started = false;
    private Thread pingThread = null;
    private com.dianping.nvnetwork.tunnel.protocol.a protocol = new SocketTunnelCallback(
            this);
    private String emptyPayload = "{}";

    /**
     * Synchronized on the tunnel, so pings from the ping thread and requests from the send thread
     * do not interleave bytes within a frame.
     */
    private void writeFrame(OutputStream packOutputStream, int type,
                            String message, byte[] bytes, int offset, int length)
            throws IOException {
        synchronized (this) {
            protocol.a(packOutputStream, type, message, bytes, 0, length);
        }
    }


    public final void sendPing() throws IOException {
        // The timestamp is taken before writing, so a pong that arrives quickly still compares as
        // later.
        this.lastPingSentMs = System.nanoTime() / 1000000;
        // A type 0 frame with no payload, matching the type 0 frames the receive thread treats as
        // pongs.
        writeFrame(this.socket.getOutputStream(), 0, null, null, 0, 0);
    }


    public final void handleMessage(Message message) {
    }


    public final void setSocket(Socket socket) {
        this.socket = socket;
    }


    public final void setManager(TunnelConnectionManager tunnelManager) {
        // A null argument is ignored, and any earlier manager is kept.
        if (tunnelManager != null) {
            this.manager = tunnelManager;
        }
    }


    public final void send(TunnelRequest server) {
        try {
            // An empty url is answered at once with code -146, and nothing is written.
            if (UrlUtils.isEmpty(server.url)) {
                TunnelResponse tp = new TunnelResponse();
                tp.id = server.id;
                tp.code = -146;
                manager.onResponse(tp);
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("m", server.method);
            jsonObject.put("u", server.url);
            JSONObject jsonObject2;
            // Missing headers are sent as an empty object, so key h is always present.
            if (server.headers == null) {
                jsonObject2 = new JSONObject();
            } else {
                jsonObject2 = server.headers;
            }
            jsonObject.put("h", jsonObject2);
            jsonObject.put("i", server.id);
            if (server.timeout > 0) {
                jsonObject.put("t", server.timeout);
            }
            writeFrame(this.socket.getOutputStream(), 102, jsonObject.toString(), server.body, 0, server.body == null ? 0 : server.body.length);
        } catch (Throwable t) {
            // Checked exceptions such as IOException pass through unchanged even though send
            // declares none; the send thread catches them as Exception and drops the tunnel.
            throw sneakyThrow(t);
        }
    }


    public final void start2() {
        // Starts the receive thread at most once, and only after socket and manager are set;
        // otherwise the call does nothing.
        if (!this.started && this.socket != null && this.manager != null) {
            this.started = true;
            new ReceiveThread(this, "tunnel_in").start();
        }
    }


    public final Socket getSocket() {
        return this.socket;
    }


    public final void close() {
        if (!this.closed) {
            this.closed = true;
            // The interrupt cuts the ping thread's sleep short, and its loop ends once it next
            // checks closed.
            if (this.pingThread != null) {
                this.pingThread.interrupt();
            }
            try {
                this.socket.close();
            } catch (Exception ignored) {
            }
            if (this.errorCode == -1) {
                this.errorCode = -152;
            }
            this.manager.onTunnelBreak(this, this.errorCode);
        }
    }


    public final void startPing() {
        // Later calls reuse the existing thread, so there is one ping thread per tunnel.
        if (this.pingThread == null) {
            this.pingThread = new Thread(new PingThread(this));
            this.pingThread.start();
        }
    }


    public final String toString() {
        // Falls back to the socket's own string when it has no remote address.
        SocketAddress remoteAddress = this.socket.getRemoteSocketAddress();
        if (remoteAddress == null) {
            return this.socket.toString();
        }
        return remoteAddress.toString();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
