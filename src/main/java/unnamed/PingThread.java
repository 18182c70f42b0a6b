/*
 * Heartbeat loop for one socket tunnel, run on its own thread until the tunnel's closed flag is
 * set. Every 30 s it either sends a ping or, if the last ping has gone without a pong for over 15
 * s, records a ping_timeout event and closes the tunnel. The receive thread updates the pong time
 * that this loop compares against.
 */
package unnamed;

final class PingThread implements Runnable {
    final SocketTunnel tunnel;

    PingThread(SocketTunnel socketTunnel) {
        this.tunnel = socketTunnel;
    }

    @Override
    public final void run() {
        while (!tunnel.closed) {
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // a ping is outstanding: close the tunnel if no pong came within 15 s
            if (tunnel.lastPingSentMs > tunnel.lastPongMs) {
                if ((System.nanoTime() / 1000000) - tunnel.lastPingSentMs > 15000) {
                    // Stays empty if the socket has no address, and the event is still recorded.
                    String address = "";
                    try {
                        address = tunnel.socket.getInetAddress().getHostAddress();
                    } catch (Exception e) {
                    }
                    TunnelLog.info("ping timeout");
                    Sdk.getEventRecorder().recordEvent(0, "ping_timeout", 0, 1, -158, 0, 0, 0, address);
                    tunnel.close();
                }
            } else {
                try {
                    TunnelLog.info("start ping.");
                    tunnel.sendPing();
                } catch (Exception e) {
                    e.printStackTrace();
                    tunnel.close();
                }
            }
        }
    }
}
