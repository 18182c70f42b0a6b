/*
 * Runs when the second fallback timer fires and starts the call's wnsProvider tunnel, unless a cip
 * failure already started it. Checking wnsStart under the call's lock means this path and
 * CipObserver start it at most once.
 */
package unnamed;

import rx.functions.Func1;

final class HttpStarter implements Func1 {
        final TunnelCall call;

        HttpStarter(TunnelCall call) {
            this.call = call;
        }

        private Object startHttpTunnel() {
            synchronized (call.lock) {
                if (0 == call.wnsStart) {
                    call.wnsStart = System.currentTimeMillis();
                    call.wnsState = 1;
                    call.wnsSubscriber = new WnsObserver(call);
                    call.wnsProvider.connect(call.request).subscribeOn(TaskSchedulers.background()).observeOn(TaskSchedulers.delivery()).subscribe(call.wnsSubscriber);
                }
            }
            return 0;
        }

        @Override
        public final Object call(Object value) {
            return startHttpTunnel();
        }
    }
