/*
 * Message tunnel variant that reports itself enabled unless the global config disables polling; it
 * holds the connection manager it was built with.
 */
package unnamed;

final class PollingTunnel extends MessageTunnel {

    final TunnelConnectionManager manager;

    PollingTunnel(TunnelConnectionManager tunnelManager) {
        this.manager = tunnelManager;
    }

    @Override
    public final boolean isEnabled() {
        if (!GlobalConfig.getInstance().isPollingDisabled()) {
            return true;
        }
        return false;
    }
}
