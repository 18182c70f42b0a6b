/*
 * Rx error callback that casts the received object to Throwable and prints its stack trace.
 */
package unnamed;

import rx.functions.Action1;

final class ErrorHandler implements Action1 {
    final TunnelConnectionManager manager;

    ErrorHandler(TunnelConnectionManager tunnelManager) {
        this.manager = tunnelManager;
    }

    @Override
    public final void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
