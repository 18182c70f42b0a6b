/*
 * Runnable that logs a tunnel's class name to the manager log and its string form to the network
 * log center, then closes it; a null tunnel makes it do nothing.
 */
package unnamed;

final class SoftCloseTask implements Runnable {

    final TunnelConnectionManager manager;
    final Tunnel tunnel;

    SoftCloseTask(TunnelConnectionManager tunnelManager, Tunnel tunnel) {
        this.manager = tunnelManager;
        this.tunnel = tunnel;
    }

    @Override
    public final void run() {
        if (tunnel != null) {
            manager.log("softclose : " + tunnel.getClass().getSimpleName());
            String value = "softclose : " + tunnel.toString();
            NetworkLogCenter.getInstance().writeLog(value);
            tunnel.close();
        }
    }
}
