package unnamed;

/**
 * Turns a request into an observable of responses; both single tunnels and routers implement it.
 */
public interface TunnelSource {
    Observable2<Response2> connect(Request3 request);
}
