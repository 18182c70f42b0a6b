/*
 * Caches responses per URL by forwarding all storage to a wrapped CacheStore. saveResult stores
 * the URL, body, current time and JSON-encoded headers as a CacheRecord. observe loads the record
 * through WriteAction and maps it through EntryLoader, which calls the subclass's fetchEntry and
 * evicts the URL when a stored record yields an invalid response.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public abstract class BaseCache implements CacheStore, CacheOperations {

    CacheStore delegate;

    public BaseCache(CacheStore delegate) {
        this.delegate = delegate;
    }

    /**
     * Keys are lowercased, so headers that differ only in case collapse into one key, keeping
     * whichever the map iterates last; null input gives null.
     */
    protected static String toJson(HashMap<String, String> header) {
        if (header == null)
            return null;
        JSONObject headObj = new JSONObject();
        Iterator<Map.Entry<String, String>> iter = header.entrySet().iterator();
        try {
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                headObj.put(entry.getKey().toLowerCase(), entry.getValue());
            }
        } catch (JSONException exception) {

        }
        return headObj.toString();
    }

    protected static HashMap<String, String> fromJson(String header) {
        if (header == null)
            return null;
        HashMap<String, String> headerMap = new HashMap<String, String>();
        try {
            JSONObject headJson = new JSONObject(header);
            Iterator<String> keys = headJson.keys();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                // getString fails on a non-string value, and that JSONException is rethrown
                // unchecked.
                headerMap.put(key, headJson.getString(key));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return headerMap;
    }

    @Override
    public final int save(CacheRecord entry) {
        return delegate.save(entry);
    }

    /**
     * Receives null when nothing is stored; with a non-null record the result must be non-null,
     * because EntryLoader calls isValid on it.
     */
    protected abstract Response fetchEntry(Request request,
                                            CacheRecord cacheRecord);

    @Override
    public final CacheRecord load(String url) {
        return delegate.load(url);
    }

    @Override
    public final void evict(Request request) {
        delete(request.getUrl());
    }

    @Override
    public boolean saveResult(Request request,
                              Response response) {
        // True only if request, response and body are all non-null and the store returns a
        // positive count.
        return (request != null && response != null && response.getBody() != null && save(new CacheRecord(
                request.getUrl(), response.getBody(), System.currentTimeMillis(),
                this.toJson(response.getHeaders()))) > 0);
    }

    @Override
    public final Observable<Response> observe(Request request) {
        return Observable.create(new WriteAction(this, request)).map(new EntryLoader(this, request));
    }

    @Override
    public final void delete(String url) {
        delegate.delete(url);
    }

    @Override
    public void clear() {
        delegate.clear();
    }
}
