/*
 * Common contract for every tunnel: connect turns a request into an Observable of its response.
 */
package unnamed;

import rx.Observable;

public interface TunnelSource {
    Observable<Response> connect(Request request);
}
