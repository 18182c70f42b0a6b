/*
 * Protocol callback for a socket tunnel: its string hook logs the message through the manager,
 * prefixed with the tunnel, and its boolean hook returns the manager's debug flag.
 */
package unnamed;

final class SocketTunnelCallback extends com.dianping.nvnetwork.tunnel.protocol.a {
    final SocketTunnel tunnel;

    SocketTunnelCallback(SocketTunnel socketTunnel) {
        this.tunnel = socketTunnel;
    }

    @Override
    public final void a(String message) {
        this.tunnel.manager.log(this.tunnel + " " + message);
    }

    @Override
    public final boolean a() {
        return this.tunnel.manager.isDebug();
    }
}
