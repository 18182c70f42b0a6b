package unnamed;

import rx.Observable;

interface CacheOperations {
    void evict(Request request);

    boolean saveResult(Request request, Response2 response);

    Observable<Response2> observe(Request request);
}
