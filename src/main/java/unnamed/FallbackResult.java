/*
 * Used with onErrorReturn on the blocking path so an error from the first tunnel becomes the
 * call's internalError response (code -170) instead of an exception.
 */
package unnamed;

import rx.functions.Func1;

final class FallbackResult implements Func1 {
        final TunnelCall call;

        FallbackResult(TunnelCall call) {
            this.call = call;
        }

        @Override
        public final Object call(Object throwable) {
            return call.internalError;
        }
    }
