/*
 * Runs one request when an Observable is subscribed: call() passes the original request to the
 * interceptor chain from its first entry and delivers the outcome. access$7700 is the step that
 * tries the cache and then the tunnel store for a request. The result goes to the subscriber and,
 * if a ResultCallback is set, to the main thread.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * One request through the interceptors, then the cache and the tunnel router.
 */
final class RealCall implements Observable.OnSubscribe {
    final Request originalRequest;
    Request currentRequest;
    final List<Processor> interceptors;
    private final TunnelManager store;
    private final Cache cache;
    private final boolean debug;
    Response response;
    ResultCallback callback;

    interface ResultCallback {
        void onResult(Request request, Response response);
    }

    RealCall(Request request, TunnelManager store, Cache cache, List<Processor> interceptors, boolean debug) {
        this.originalRequest = request;
        this.store = store;
        this.cache = cache;
        this.interceptors = interceptors;
        this.debug = debug;
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        try {
            // ErrorMapper turns any RuntimeException from the chain into a Response, so the
            // subscriber always gets one item and never onError.
            response = new RealInterceptorChain(this, 0, originalRequest).execute(originalRequest);
        } catch (RuntimeException e) {
            response = (Response) new ErrorMapper(this).call(e);
        }
        if (debug) {
            TunnelLog.debug(originalRequest.getUrl() + " -> " + response);
        }
        if (callback != null) {
            Message msg = Message.obtain();
            // The pair carries currentRequest rather than originalRequest.
            msg.obj = new RequestResponsePair(currentRequest, response);
            // Posted through a handler on the main looper, so the callback runs on the UI thread
            // whatever thread subscribed.
            new DispatchHandler(this, Looper.getMainLooper()).sendMessage(msg);
        }
        // A subscriber that left before the call ended gets nothing, but the callback above has
        // still been posted.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(response);
            subscriber.onCompleted();
        }
    }

    /**
     * A cached answer that is still valid is used unless the cache is off; a fresh answer is
     * stored for the next time.
     */
    static Response access$7700(RealCall call, Request request) {
        // A null mode counts like DISABLED: no lookup and no save.
        boolean cached = request.getCacheMode() != null && request.getCacheMode() != RefreshMode.DISABLED;
        if (cached) {
            // An empty cache answer becomes null, which is a miss; a hit that is not valid also
            // falls through to the network.
            Response hit = call.cache.observe(request).toBlocking().firstOrDefault(null);
            if (hit != null && hit.isValid()) {
                return hit;
            }
        }
        // ErrorMapper turns store errors into a Response. An empty result falls back to a response
        // with error code -170, which isValid rejects.
        Response fresh = (Response) call.store.connect(request).onErrorReturn(new ErrorMapper(call)).toBlocking()
                .firstOrDefault(new ResponseBuilder().setErrorCode(-170).build());
        // Only 2xx answers are kept: 204 gives 204 / 100 = 2 and is saved, while 304 gives 3 and
        // is not.
        if (cached && fresh.isValid() && fresh.getStatusCode() / 100 == 2) {
            call.cache.saveResult(request, fresh);
        }
        return fresh;
    }
}
