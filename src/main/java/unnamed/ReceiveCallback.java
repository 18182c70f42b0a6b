/*
 * Protocol callback for a receive thread: its string hook logs the message through the manager,
 * prefixed with the tunnel, and its boolean hook returns the manager's debug flag.
 */
package unnamed;

final class ReceiveCallback extends com.dianping.nvnetwork.tunnel.protocol.a {
    final ReceiveThread receiver;

    ReceiveCallback(ReceiveThread thread) {
        this.receiver = thread;
    }

    @Override
    public final void a(String message) {
        this.receiver.tunnel.manager.log(this.receiver.tunnel + " " + message);
    }

    @Override
    public final boolean a() {
        return this.receiver.tunnel.manager.isDebug();
    }
}
