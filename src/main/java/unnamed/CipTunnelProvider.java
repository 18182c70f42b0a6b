/*
 * Wraps three tunnels in a new TunnelCall for each request, which falls back among them. By the
 * constructor's argument order, httpTunnel is tried first, defaultTunnel becomes the call's
 * cipProvider and cipTunnel its wnsProvider.
 */
package unnamed;

import rx.Observable;

public final class CipTunnelProvider implements TunnelSource {

    private DirectTunnel defaultTunnel;
    private TunnelService httpTunnel;

    private FallbackTunnel cipTunnel;

    public CipTunnelProvider(DirectTunnel defaultTunnel,
                             TunnelService httpTunnel,
                             FallbackTunnel cipTunnel) {
        this.defaultTunnel = defaultTunnel;
        this.httpTunnel = httpTunnel;
        this.cipTunnel = cipTunnel;
    }

    @Override
    public Observable<Response> connect(Request request) {
        httpTunnel.prepare();
        cipTunnel.prepare();
        return Observable.create(new TunnelCall(request, defaultTunnel, httpTunnel, cipTunnel));
    }

}
