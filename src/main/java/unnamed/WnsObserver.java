/*
 * Receives the response of the last tunnel a TunnelCall starts, so there is no further fallback. A
 * valid response is delivered at once. An invalid one or an error marks the tunnel failed, and
 * emitFailure then delivers only if the other tunnels also failed or the call timed out or
 * finished. After the downstream unsubscribes, it only cancels pending work.
 */
package unnamed;

import rx.Subscriber;

final class WnsObserver extends Subscriber {
        final TunnelCall call;

        WnsObserver(TunnelCall call) {
            this.call = call;
        }

        @Override
        public void onNext(Object t) {
            Response response = (Response) t;
            if (!(call.downstream.isUnsubscribed())) {
                if (response.isValid()) {
                    call.wnsState = 3;
                    call.lastResult = response;
                    call.emitResult(call.downstream);
                } else {
                    call.wnsState = -1;
                    call.result = response;
                    call.wnsResult = response;
                    call.emitFailure(call.downstream);
                }
            } else {
                call.cancelPending();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!(call.downstream.isUnsubscribed())) {
                // Unlike an invalid response, an error stores nothing, so emitFailure delivers an
                // earlier tunnel's stored response or its generic failure.
                call.wnsState = -1;
                call.emitFailure(call.downstream);
            } else {
                call.cancelPending();
            }
        }

        @Override
        public void onCompleted() {
            //ignore
        }
    }
