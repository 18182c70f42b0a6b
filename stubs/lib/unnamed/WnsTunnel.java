/*
 * Stand-in for the request SDK's route through a third-party push-channel service, which can't be
 * had here: it reports itself unavailable, so the router never picks it.
 */
package unnamed;

import rx.Observable;

final class WnsTunnel implements TunnelSource {

    static boolean isAvailable() {
        return false;
    }

    @Override
    public Observable<Response> connect(Request request) {
        return Observable.error(new IllegalStateException("wns channel unavailable"));
    }
}
