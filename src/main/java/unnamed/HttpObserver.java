/*
 * Receives the response of the first tunnel a TunnelCall starts on its asynchronous path. A valid
 * response is delivered at once. Otherwise this tunnel is marked failed and, unless the cip tunnel
 * has already started, the pending first fallback timer is cancelled and the cip tunnel started
 * immediately. A failed response carrying the retry flag sets finished instead, so emitFailure
 * delivers it straight away with no fallback. If the downstream has unsubscribed, pending work is
 * cancelled.
 */
package unnamed;

import rx.Subscriber;

final class HttpObserver extends Subscriber {
        final TunnelCall call;

        HttpObserver(TunnelCall call) {
            this.call = call;
        }

        @Override
        public void onNext(Object t) {
            Response response = (Response) t;
            if (!(call.downstream.isUnsubscribed())) {
                if (response.isValid()) {
                    call.httpState = 3;
                    call.lastResult = response;
                    call.emitResult(call.downstream);
                } else {
                    // result is what emitFailure delivers on a final failure; httpResult keeps
                    // this tunnel's error code for reportSpecialResults.
                    call.result = response;
                    call.httpResult = response;
                    call.httpState = -1;
                    synchronized (call.lock) {
                        // cipStart 0 means neither CipStarter nor an earlier failure has started
                        // the cip tunnel; holding the lock keeps this check and the start
                        // together.
                        if (0 == call.cipStart) {
                            if (null != call.httpTimer && !call.httpTimer.isUnsubscribed()) {
                                call.httpTimer.unsubscribe();
                            }
                            // Example: http fails with retry set while cip has not started, so
                            // finished becomes true and emitFailure emits this response at once
                            // even though cipState and wnsState are still 0.
                            if (response.retry) {
                                call.finished = true;
                            } else {
                                call.cipStart = System.currentTimeMillis();
                                call.cipState = 1;
                                if (UrlUtils.isLocalUrl(call.request.getUrl())) {
                                    call.wnsState = -1;
                                } else {
                                    // Arms the second fallback timer, which starts the wns tunnel
                                    // after its delay unless a cip failure starts it first.
                                    call.cipTimer = call.httpTimeout.subscribe();
                                }
                                call.cipSubscriber = new CipObserver(call);
                                call.cipProvider.
                                        connect(call.request).
                                        subscribeOn(TaskSchedulers.background()).
                                        observeOn(TaskSchedulers.delivery()).subscribe(call.cipSubscriber);
                            }
                        }
                    }

                    // Without retry, cipState is now 1, so the all-failed condition is false and
                    // nothing is emitted yet; the cip tunnel's observer decides later.
                    call.emitFailure(call.downstream);
                }
            } else {
                call.cancelPending();
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors fall back to the cip tunnel whenever it has not started; the retry flag is
            // only read from responses.
            if (!(call.downstream.isUnsubscribed())) {
                call.httpState = -1;
                synchronized (call.lock) {
                    if (0 == call.cipStart) {
                        if (null != call.httpTimer && !call.httpTimer.isUnsubscribed()) {
                            call.httpTimer.unsubscribe();
                        }
                        call.cipStart = System.currentTimeMillis();
                        call.cipState = 1;
                        if (UrlUtils.isLocalUrl(call.request.getUrl())) {
                            call.wnsState = -1;
                        } else {
                            call.cipTimer = call.httpTimeout.subscribe();
                        }
                        call.cipSubscriber = new CipObserver(call);
                        call.cipProvider.
                                connect(call.request).subscribeOn(TaskSchedulers.background()).
                                observeOn(TaskSchedulers.delivery()).subscribe(call.cipSubscriber);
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
