package unnamed;

final class PollingTunnel extends MessageTunnel {

    final TunnelManager2 manager;

    PollingTunnel(TunnelManager2 tunnelManager) {
        this.manager = tunnelManager;
    }

    /**
     * True unless polling is disabled in GlobalConfig.
     */
    @Override
    public final boolean isEnabled() {
        if (!GlobalConfig.getInstance().isPollingDisabled()) {
            return true;
        }
        return false;
    }
}
