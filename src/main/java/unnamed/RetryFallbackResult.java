package unnamed;

/**
 * Turns any error from the blocking retry over cipProvider into internalError (-170).
 */
final class RetryFallbackResult implements Mapper {
        final TunnelCall call;

        RetryFallbackResult(TunnelCall call) {
            this.call = call;
        }

        @Override
        public final Object map(Object throwable) {
            return call.internalError;
        }
    }
