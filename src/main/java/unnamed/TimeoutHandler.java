/*
 * Runs when a call's overall request timer fires. It stores a timeout error response and sets
 * timedOut, which makes emitFailure deliver it no matter which tunnels are still running.
 */
package unnamed;

import rx.functions.Func1;

final class TimeoutHandler implements Func1 {
        final TunnelCall call;

        TimeoutHandler(TunnelCall call) {
            this.call = call;
        }

        @Override
        public final Object call(Object value) {
            call.result = new ResponseBuilder()
                    .setErrorCode(-172)
                    .setMessage("cip tunnel timeout.").build();
            call.timedOut = true;
            call.emitFailure(call.downstream);
            return 0;
        }
    }
