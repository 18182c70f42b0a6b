/*
 * Implements Fetcher on top of a NetworkRequester that is built from a ClientBuilder's context,
 * debug flag and interceptors. connect hands back the requester's Observable unchanged, while
 * fetch blocks for a single result. A static subscription, made once when the class loads, sends
 * ProcessEvent posts from SdkEventBus to EventSubscriber on the main thread. EventSubscriber then
 * looks requests up in the shared pendingRequests map.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.BlockingObservable;
import rx.schedulers.Schedulers;

public final class LogClient implements Fetcher {

    private NetworkRequester requestManager;

    private Context context;

    private boolean debugMode;

    /**
     * Shared by all clients and keyed by request tag; RequestCallback removes its entry when a
     * result or an error arrives.
     */
    static ConcurrentHashMap<String, RequestCallback> pendingRequests = new ConcurrentHashMap<String, RequestCallback>();

    Response errorResponse;

    public LogClient(ClientBuilder clientBuilder) {
        this.context = clientBuilder.context;
        this.debugMode = clientBuilder.debug;
        NetworkRequesterBuilder requesterBuilder = new NetworkRequesterBuilder(context);
        requesterBuilder.debug = this.debugMode;
        List<Processor> interceptors = clientBuilder.interceptors;
        if (interceptors != null) {
            requesterBuilder.interceptors.addAll(interceptors);
        }
        if (clientBuilder.useDefaultInterceptor) {
            // MockInterceptor.getInstance() is added at most once, after the caller's
            // interceptors, and only when it returns non-null.
            if (!requesterBuilder.interceptors.contains(MockInterceptor.getInstance())) {
                MockInterceptor mi = MockInterceptor.getInstance();
                if (mi != null) {
                    requesterBuilder.interceptors.add(mi);
                }
            }
        }
        this.requestManager = new NetworkRequester(requesterBuilder);
        // Built once per client, so fetch and ResultMapper both return this same -170 Response
        // instance.
        ResponseBuilder builder = new ResponseBuilder();
        builder.errorCode = -170;
        builder.result = "inner error 01";
        errorResponse = builder.build();
    }

    @Override
    public final Response fetch(Request request) {
        // Subscribes on the io scheduler and blocks the calling thread until the first Response
        // arrives. ResultMapper turns any error into errorResponse, and an empty stream also
        // yields errorResponse through firstOrDefault.
        return (Response) BlockingObservable.from(requestManager.connect(request)
                .onErrorReturn(new ResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()))
                .firstOrDefault(errorResponse);
    }

    @Override
    public final Observable<Response> connect(Request request) {
        return this.requestManager.connect(request);
    }

    static {
        SdkEventBus.getInstance().toObservable(ProcessEvent.class).onBackpressureBuffer().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EventSubscriber());
    }
}
