package unnamed;

import rx.Observable;

interface CacheOperations {
    void evict(Request3 request);

    boolean saveResult(Request3 request, Response2 response);

    Observable<Response2> observe(Request3 request);
}
