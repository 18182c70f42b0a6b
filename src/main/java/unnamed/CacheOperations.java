/*
 * Removes, stores and streams cached responses for requests.
 */
package unnamed;

import rx.Observable;

interface CacheOperations {
    void evict(Request request);

    boolean saveResult(Request request, Response response);

    Observable<Response> observe(Request request);
}
