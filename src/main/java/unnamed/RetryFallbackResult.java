/*
 * Used with onErrorReturn on the blocking retry through the cip tunnel, turning an error there
 * into the call's internalError response (code -170).
 */
package unnamed;

import rx.functions.Func1;

final class RetryFallbackResult implements Func1 {
        final TunnelCall call;

        RetryFallbackResult(TunnelCall call) {
            this.call = call;
        }

        @Override
        public final Object call(Object throwable) {
            return call.internalError;
        }
    }
