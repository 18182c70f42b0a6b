/*
 * On each subscription, emits what the wrapped store loads for the request's URL, which may be
 * null, then completes, so every subscriber triggers its own load.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the stored record for the request's URL, then completes.
 */
final class WriteAction implements Observable.OnSubscribe {
    final Request request;
    final BaseCache cache;

    WriteAction(BaseCache cache, Request request) {
        this.cache = cache;
        this.request = request;
    }

    @Override
    public final void call(Object o) {
        Subscriber emitter = (Subscriber) o;
        emitter.onNext(cache.delegate.load(request.getUrl()));
        emitter.onCompleted();
    }
}
