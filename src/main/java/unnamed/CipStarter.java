/*
 * Runs when the first fallback timer fires and starts the cipProvider tunnel, unless a failure of
 * the first tunnel already started it. Under the call's lock it records the start time and marks
 * the tunnel running. It then arms the second fallback timer, or marks wns failed for local URLs,
 * and subscribes a CipObserver.
 */
package unnamed;

import rx.functions.Func1;

final class CipStarter implements Func1 {
        final TunnelCall call;

        CipStarter(TunnelCall call) {
            this.call = call;
        }

        private Object startCipTunnel() {
            synchronized (call.lock) {
                if (0 == call.cipStart) {
                    call.cipStart = System.currentTimeMillis();
                    call.cipState = 1;
                    if (UrlUtils.isLocalUrl(call.request.getUrl())) {
                        call.wnsState = -1;
                    } else {
                        call.cipTimer = call.httpTimeout.subscribe();
                    }
                    call.cipSubscriber = new CipObserver(call);
                    call.cipProvider.connect(call.request).subscribeOn(TaskSchedulers.background()).observeOn(TaskSchedulers.delivery()).subscribe(call.cipSubscriber);
                }
            }
            return 0;
        }

        @Override
        public final Object call(Object value) {
            return startCipTunnel();
        }
    }
