/*
 * Runs one request through up to three tunnels and delivers a single response to the subscriber.
 * On the asynchronous path the http tunnel starts first. The cip tunnel starts when http fails or
 * after the first fallback delay, and the wns tunnel when cip fails or after the second delay; the
 * observers and starters share the state fields below under lock. On the blocking path the http
 * tunnel runs synchronously and, for certain error codes, the cip tunnel is tried once more. An
 * overall timer bounds both paths, and reportSpecialResults logs each tunnel's outcome once.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.observables.BlockingObservable;

final class TunnelCall implements Observable.OnSubscribe {
        /**
         * Set by the first reportSpecialResults call so statistics are logged once per call.
         */
        private boolean started = false;
        /**
         * Subscribed when the http tunnel starts; after the first fallback delay CipStarter starts
         * the cip tunnel. Its subscription is kept in httpTimer.
         */
        private Observable cipTimeout = Observable
                .timer(GlobalConfig.getInstance().getFirstFallbackDelay(), TimeUnit.MILLISECONDS)
                .map(new CipStarter(this))
                .observeOn(TaskSchedulers.delivery());
        /**
         * Subscribed when the cip tunnel starts for a non-local URL; after the second delay
         * HttpStarter starts the wns tunnel. Its subscription is kept in cipTimer.
         */
        Observable httpTimeout = Observable
                .timer(GlobalConfig.getInstance().getSecondFallbackDelay(), TimeUnit.MILLISECONDS)
                .map(new HttpStarter(this))
                .observeOn(TaskSchedulers.delivery());
        TunnelSource cipProvider;
        private TunnelSource httpProvider;
        TunnelSource wnsProvider;
        Subscriber<? super Response> downstream;
        Subscriber<Response> cipSubscriber;
        private Subscriber<Response> httpSubscriber;
        Subscriber<Response> wnsSubscriber;
        /**
         * Start times in milliseconds. 0 means that tunnel has not started, which is what the
         * starters and observers test under lock.
         */
        volatile long cipStart;
        private volatile long httpStart;
        volatile long wnsStart;
        // tunnel states: 1 = running, 3 = succeeded, -1 = failed
        int cipState;
        int httpState;
        int wnsState;
        /**
         * Subscription to cipTimeout, cancelled when the http tunnel fails and starts cip itself.
         */
        Subscription httpTimer;
        /**
         * Subscription to httpTimeout, cancelled when the cip tunnel fails and starts wns itself.
         */
        Subscription cipTimer;
        private Subscription timeoutSubscription;
        /**
         * Response emitFailure delivers; the latest failing tunnel or the timeout handler writes
         * it.
         */
        Response result;
        Response httpResult;
        Response cipResult;
        Response wnsResult;
        /**
         * Returned when a blocking tunnel errors or completes without a response.
         */
        Response internalError;
        /**
         * The valid response that emitResult delivers.
         */
        Response lastResult;
        /**
         * Guards the check-and-start of the cip and wns tunnels; emission and logging synchronize
         * on this object instead.
         */
        final Object lock = new Object();
        Request request;
        /**
         * Set by TimeoutHandler; makes emitFailure deliver at once.
         */
        boolean timedOut;
        /**
         * Set by HttpObserver on a retry-flagged failure before cip starts; makes emitFailure
         * deliver at once.
         */
        boolean finished;

        TunnelCall(Request request, TunnelSource cipProvider, TunnelSource httpProvider, TunnelSource wnsProvider) {
            this.request = request;
            this.cipProvider = cipProvider;
            this.httpProvider = httpProvider;
            this.wnsProvider = wnsProvider;
            
            this.internalError = new ResponseBuilder().
                    setErrorCode(-170).setMessage("inner error 01").build();

        }

        /**
         * Can be called repeatedly: each subscriber and timer is unsubscribed only if present and
         * still subscribed.
         */
        final void cancelPending() {
            if (httpSubscriber != null && !httpSubscriber.isUnsubscribed()) {
                httpSubscriber.unsubscribe();
            }
            if (cipSubscriber != null && !cipSubscriber.isUnsubscribed()) {
                cipSubscriber.unsubscribe();
            }
            if (wnsSubscriber != null && !wnsSubscriber.isUnsubscribed()) {
                wnsSubscriber.unsubscribe();
            }
            if (httpTimer != null && !httpTimer.isUnsubscribed()) {
                httpTimer.unsubscribe();
            }
            if (cipTimer != null && !cipTimer.isUnsubscribed()) {
                cipTimer.unsubscribe();
            }
            if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
                timeoutSubscription.unsubscribe();
            }
        }

        /**
         * Logs one statistics event for a channel with a duration of now minus start, cast to int
         * milliseconds; e.g. start 1000 and now 1250 record 250. Nothing is logged when statistics
         * are off or the clock has not passed start. Any exception is printed and swallowed.
         */
        private void logEvent(int channel, long start, int error, String server) {
            synchronized (this) {
                if (GlobalConfig.getInstance().isStatisticsEnabled()) {
                    try {
                        EventRecorder recorder = Sdk.getEventRecorder();
                        String category = Sdk.getEventRecorder().lookup(request.getUrl());
                        if (recorder != null) {
                            long cur = System.currentTimeMillis();
                            if (cur > start) {
                                recorder.recordEvent(0L, category, 0, channel, error, 0, 0, (int) (cur - start), server);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Delivers lastResult as the final response, then stops every other tunnel and timer and
         * logs statistics.
         */
        void emitResult(Subscriber<? super Response> t) {
            synchronized (this) {
                lastResult.stage = 2;
                t.onNext(lastResult);
                t.onCompleted();
                cancelPending();
                reportSpecialResults();
            }
        }

        /**
         * Logs each started tunnel once, with channel 1, 0 and 3 for http, cip and wns. A tunnel
         * still running logs -171 and one that succeeded logs lastResult's code. One that failed
         * logs its stored response's code, or -170 if none was stored. A tunnel in state 0 never
         * started and logs nothing.
         */
        private void reportSpecialResults() {
            synchronized (this) {
                if (!started) {
                    started = true;
                    if (httpState == 1) {
                        // still running when the call ended
                        logEvent(1, httpStart, -171, "");
                    } else if (httpState == 3) {
                        logEvent(1, httpStart, null != lastResult ? lastResult.getErrorCode() : 0, "");
                    } else if (httpState == -1) {
                        logEvent(1, httpStart, null != httpResult ? httpResult.getErrorCode() : -170, "");
                    }

                    if (cipState == 1) {
                        logEvent(0, cipStart, -171, "");
                    } else if (cipState == 3) {
                        logEvent(0, cipStart, null != lastResult ? lastResult.getErrorCode() : 0, "");
                    } else if (cipState == -1) {
                        logEvent(0, cipStart, null != cipResult ? cipResult.getErrorCode() : -170, "");
                    }

                    if (wnsState == 1) {
                        logEvent(3, wnsStart, -171, "");
                    } else if (wnsState == 3) {
                        logEvent(3, wnsStart, null != lastResult ? lastResult.getErrorCode() : 0, "");
                    } else if (wnsState == -1) {
                        // A local URL marks wns failed without starting it, so there is nothing to
                        // log.
                        if (!UrlUtils.isLocalUrl(request.getUrl())) {
                            logEvent(3, wnsStart, null != wnsResult ? wnsResult.getErrorCode() : -170, "");
                        }
                    }
                }
            }
        }

        /**
         * Delivers a failure only once the outcome is settled: on timeout, on finished, or when
         * all three tunnels have failed. Example: http fails and starts cip, so cipState is 1 and
         * this call returns without emitting; later cip and wns failures pass the check. With no
         * stored response, a generic -170 "Fail" response is built.
         */
        void emitFailure(Subscriber<? super Response> t) {
            synchronized (this) {
                if (timedOut ||
                        finished ||
                        (cipState == -1 && httpState == -1 && wnsState == -1)) {
                    if (null == result) {
                        result = new ResponseBuilder()
                                .setErrorCode(-170)
                                .setMessage("Fail").build();
                    }
                    result.stage = 2;
                    t.onNext(result);
                    t.onCompleted();
                    cancelPending();
                    reportSpecialResults();
                }
            }
        }

        /**
         * Entry point when the Observable is subscribed. It arms the overall timer, using the
         * request's own timeout if positive and the global one otherwise, then picks the
         * asynchronous or blocking path.
         */
        @Override
        public final void call(Object t) {
            downstream = (Subscriber) t;
            if (downstream.isUnsubscribed()) {
                return;
            }

            int timeout = request.getTimeout() > 0 ? request.getTimeout() : GlobalConfig.getInstance().getRequestTimeout();
            timeoutSubscription = Observable.timer(timeout, TimeUnit.MILLISECONDS)
                    .map(new TimeoutHandler(this))
                    .observeOn(TaskSchedulers.delivery()).subscribe();

            Response response;
            // The asynchronous path needs a positive limit and either followRedirects or a method
            // other than POST, PUT and DELETE. For example, a POST without followRedirects takes
            // the blocking path and reaches at most two tunnels, one after the other.
            if (request.getLimit() > 0 && (request.getFollowRedirects() ||
                    !(request.getMethod().equals("POST") ||
                            request.getMethod().equals("PUT") ||
                            request.getMethod().equals("DELETE")))) {
                // asynchronous: the other tunnels are started on failure or after a delay
                httpSubscriber = new HttpObserver(this);
                httpStart = System.currentTimeMillis();
                httpState = 1;
                // The first fallback timer starts now, so the cip tunnel starts after
                // getFirstFallbackDelay even if http has not failed.
                httpTimer = cipTimeout.subscribe();
                httpProvider.connect(request).subscribeOn(TaskSchedulers.background()).observeOn(TaskSchedulers.delivery()).subscribe(httpSubscriber);
            } else {
                long http2ChannelStart = System.currentTimeMillis();
                // Blocks the subscribing thread until the http tunnel emits. An error becomes
                // internalError through FallbackResult, and an empty completion yields
                // internalError through firstOrDefault.
                response = (Response) BlockingObservable.from(httpProvider.connect(request).onErrorReturn(new FallbackResult(this)).subscribeOn(TaskSchedulers.background()).observeOn(TaskSchedulers.delivery())).
                        firstOrDefault(internalError);
                response.stage = 2;
                logEvent(1, http2ChannelStart, response.getErrorCode(), "");
                // error codes after which the request is sent again over the other tunnel
                boolean retry = response.getErrorCode() == -162
                        || response.getErrorCode() == -157
                        || response.getErrorCode() == -155
                        || response.getErrorCode() == -154
                        || response.getErrorCode() == -150
                        || response.getErrorCode() == -146
                        || response.getErrorCode() == -142
                        || response.getErrorCode() == -141
                        || response.getErrorCode() == -140;

                // The retry replaces the first response entirely, so only the cip tunnel's
                // response or internalError is delivered.
                if (retry) {
                    long cipChannelStart = System.currentTimeMillis();
                    response = (Response) BlockingObservable.from(cipProvider.connect(request).onErrorReturn(new RetryFallbackResult(this)).subscribeOn(TaskSchedulers.background()).observeOn(TaskSchedulers.delivery())).
                            firstOrDefault(internalError);
                    response.stage = 3;
                    logEvent(0, cipChannelStart, response.getErrorCode(), "");
                }

                // Stops the overall timer before emitting, so a completed blocking call does not
                // later emit the timeout response.
                if (!(downstream.isUnsubscribed())) {
                    timeoutSubscription.unsubscribe();
                    downstream.onNext(response);
                    downstream.onCompleted();
                }
            }
        }
    }
