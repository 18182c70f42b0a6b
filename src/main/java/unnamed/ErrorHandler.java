package unnamed;

import rx.functions.Action1;

final class ErrorHandler implements Action1 {
    final TunnelManager2 manager;

    ErrorHandler(TunnelManager2 tunnelManager) {
        this.manager = tunnelManager;
    }

    /**
     * Errors from the bus subscription are only printed.
     */
    @Override
    public final void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
