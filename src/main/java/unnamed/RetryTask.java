/*
 * OnSubscribe that makes at most two attempts, with option 3 and then option 2. Each attempt
 * builds a request from the config, executes it and records an event with the body size and the
 * elapsed milliseconds. It completes the subscriber without emitting items and calls
 * access$7700(owner, false) after the first attempt for which access$7500 returns true, or after
 * both attempts.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

final class RetryTask implements Observable.OnSubscribe {
    final GlobalConfig owner;
    
    RetryTask(GlobalConfig config) {
        owner = config;
    }
    
    @Override
    public final void call(Object x) {
        Subscriber emitter = (Subscriber) x;
        for (int i = 0; i < 2; i++) {
            int opt = (new int[]{3, 2})[i];
            long time = System.currentTimeMillis();
            Request request = GlobalConfig.access$7800(owner);
            Response response = GlobalConfig.access$7400(owner, request, opt);
            String command = Sdk.getEventRecorder().lookup(request.getUrl());
            // The size stays 0 when the response has no body.
            int size = 0;
            if (response.getBody() != null) {
                size = response.getBody().length;
            }
            Sdk.getEventRecorder().recordEventWithString(0L, command, 0, opt, response.getStatusCode(), 0, size, (int) (System.currentTimeMillis() - time), response.message, String.valueOf(response.statusCode));
            if (GlobalConfig.access$7500(owner, request, response)) {
                emitter.onCompleted();
                GlobalConfig.access$7700(owner, false);
                return;
            }
        }
        emitter.onCompleted();
        GlobalConfig.access$7700(owner, false);
    }
}
