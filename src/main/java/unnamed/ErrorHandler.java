package unnamed;

final class ErrorHandler implements Callback2 {
    final TunnelManager2 manager;

    ErrorHandler(TunnelManager2 tunnelManager) {
        this.manager = tunnelManager;
    }

    /**
     * Errors from the bus subscription are only printed.
     */
    @Override
    public final void handle(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
