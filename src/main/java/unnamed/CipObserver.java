/*
 * Receives the response of the tunnel that TunnelCall stores as cipProvider, the second one tried.
 * A valid response is delivered at once. An invalid one or an error marks this tunnel failed and,
 * for non-local URLs, starts the wns tunnel right away unless it has already started, taking the
 * place of the delayed start the cipTimer would perform. emitFailure then delivers only if every
 * tunnel has ended, the call timed out or finished is set. If the downstream has unsubscribed, all
 * pending work is cancelled instead.
 */
package unnamed;

import rx.Subscriber;

final class CipObserver extends Subscriber {
        final TunnelCall call;

        CipObserver(TunnelCall call) {
            this.call = call;
        }

        @Override
        public void onNext(Object t) {
            Response response = (Response) t;
            if (!(call.downstream.isUnsubscribed())) {
                // When isValid() is true, this response is the one delivered, through emitResult.
                if (response.isValid()) {
                    call.cipState = 3;
                    call.lastResult = response;
                    call.emitResult(call.downstream);
                } else {
                    // result is what emitFailure delivers if this turns out to be the final
                    // failure; cipResult keeps this tunnel's error code for reportSpecialResults.
                    call.result = response;
                    call.cipResult = response;
                    call.cipState = -1;
                    // Done under the shared lock so this path and the HttpStarter timer cannot
                    // both start the wns tunnel; wnsStart 0 means it has not started.
                    synchronized (call.lock) {
                        if (UrlUtils.isLocalUrl(call.request.getUrl())) {
                            // Local URLs never use the wns tunnel, so marking it failed lets
                            // emitFailure see all three states as -1.
                            call.wnsState = -1;
                        } else {
                            if (0 == call.wnsStart) {
                                // The pending timer would start wns after the second delay; it is
                                // cancelled because wns is started here instead.
                                if (null != call.cipTimer && !call.cipTimer.isUnsubscribed()) {
                                    call.cipTimer.unsubscribe();
                                }
                                call.wnsStart = System.currentTimeMillis();
                                call.wnsState = 1;
                                call.wnsSubscriber = new WnsObserver(call);
                                call.wnsProvider.connect(call.request).
                                        subscribeOn(TaskSchedulers.background()).observeOn(TaskSchedulers.delivery()).subscribe(call.wnsSubscriber);
                            }
                        }
                    }
                    call.emitFailure(call.downstream);
                }
            } else {
                call.cancelPending();
            }
        }

        @Override
        public void onError(Throwable t) {
            // Same fallback as an invalid response, except nothing is stored, so a final failure
            // delivers a response stored earlier or the generic error emitFailure builds.
            if (!(call.downstream.isUnsubscribed())) {
                call.cipState = -1;
                synchronized (call.lock) {
                    if (UrlUtils.isLocalUrl(call.request.getUrl())) {
                        call.wnsState = -1;
                    } else {
                        if (0 == call.wnsStart) {
                            if (null != call.cipTimer && !call.cipTimer.isUnsubscribed()) {
                                call.cipTimer.unsubscribe();
                            }
                            call.wnsStart = System.currentTimeMillis();
                            call.wnsState = 1;
                            call.wnsSubscriber = new WnsObserver(call);
                            call.wnsProvider.connect(call.request).
                                    subscribeOn(TaskSchedulers.background()).observeOn(TaskSchedulers.delivery()).subscribe(call.wnsSubscriber);
                        }
                    }
                }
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
