package unnamed;

/**
 * Turns any error from the blocking http attempt into internalError (-170).
 */
final class FallbackResult implements Mapper {
        final TunnelCall call;

        FallbackResult(TunnelCall call) {
            this.call = call;
        }

        @Override
        public final Object map(Object throwable) {
            return call.internalError;
        }
    }
