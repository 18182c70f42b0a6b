/*
 * Turns each Request into a lazy Observable: connect wraps the request in a new RealCall that
 * shares this requester's TunnelManager instance, Cache, interceptor list and debug flag, and that
 * call runs when the Observable is subscribed.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import rx.Observable;

public final class NetworkRequester implements TunnelSource {
    private TunnelManager store;
    private Cache client;
    private Context context;
    private final List<Processor> interceptors;
    private boolean debug;
    
    public NetworkRequester(NetworkRequesterBuilder builder) {
        context = builder.context;
        interceptors = builder.interceptors;
        debug = builder.debug;
        store = TunnelManager.getInstance(context);
        client = new Cache(context);
    }
    
    @Override
    public final Observable<Response> connect(Request q) {
        return Observable.create(new RealCall(q, store,
                client, interceptors, debug));
    }
    
}
