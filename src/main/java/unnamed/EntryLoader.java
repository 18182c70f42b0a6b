package unnamed;

import rx.functions.Func1;

/**
 * Turns a stored record into a response and evicts the record when the response is not valid.
 */
final class EntryLoader implements Func1 {
    final Request request;
    final BaseCache cache;

    EntryLoader(BaseCache cache, Request request) {
        this.cache = cache;
        this.request = request;
    }

    @Override
    public final Object call(Object o) {
        CacheRecord cacheRecord = (CacheRecord) o;
        Response result = cache.fetchEntry(request, cacheRecord);
        // A null record still reaches fetchEntry, which must return a non-null response. Eviction
        // is skipped because there is no stored record.
        if (cacheRecord != null && !result.isValid())
            cache.evict(request);
        return result;
    }
}
