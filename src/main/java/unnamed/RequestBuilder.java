/*
 * Collects request settings through chained setters, each returning this builder, and turns them
 * into a Request with build(). A builder made from a request takes all its fields, so
 * newBuilder().setX().build() gives a changed copy. That copy keeps the tag but still shares the
 * headers map and the body stream.
 */
package unnamed;

import java.io.InputStream;
import java.net.Proxy;
import java.util.HashMap;

public final class RequestBuilder {
    String tag;
    String body;
    String url;
    String method;
    HashMap<String, String> headers;
    int timeout;
    InputStream bodyStream;
    /**
     * Defaults are caching disabled, redirects followed, a limit of 100 and, from the no-argument
     * constructor, the GET method.
     */
    RefreshMode cacheMode = RefreshMode.DISABLED;
    boolean noLimit;
    boolean keepAlive;
    boolean followRedirects = true;
    int limit = 100;
    Proxy proxy;
    String cacheKey;
    
    public RequestBuilder() {
        // The copy constructor does not set GET; it takes the source's method.
        method = "GET";
    }
    
    /**
     * getTag() gives the source request an id if it had none. The headers map and the body stream
     * are shared with the source, not copied.
     */
    public RequestBuilder(Request request) {
        tag = request.getTag();
        url = request.url;
        body = request.body;
        method = request.method;
        headers = request.headers;
        timeout = request.timeout;
        bodyStream = request.bodyStream;
        cacheMode = request.cacheMode;
        noLimit = request.noLimit;
        keepAlive = request.keepAlive;
        followRedirects = request.followRedirects;
        proxy = request.proxy;
        limit = request.limit;
        cacheKey = request.cacheKey;
    }
    
    public final Request build() {
        // Every build() shares this builder's current headers map. While that map exists, an
        // addHeader after build also shows in requests already built.
        return new Request(this);
    }
    
    public final RequestBuilder setTimeout(int i) {
        timeout = i;
        return this;
    }
    
    public final RequestBuilder setBodyStream(InputStream inputStream) {
        bodyStream = inputStream;
        return this;
    }
    
    public final RequestBuilder setUrl(String str) {
        url = str;
        return this;
    }
    
    /**
     * The map may be one shared with the request this builder came from.
     */
    public final RequestBuilder addHeader(String key, String str2) {
        if (headers == null) {
            headers = new HashMap();
        }
        headers.put(key, str2);
        return this;
    }
    
    public final RequestBuilder setHeaders(HashMap<String, String> hashMap) {
        // The map itself is kept, not copied. Null is allowed, and addHeader then starts a fresh
        // map.
        headers = hashMap;
        return this;
    }
    
    public final RequestBuilder setCacheMode(RefreshMode d) {
        cacheMode = d;
        return this;
    }
    
    public final RequestBuilder setMethod(String str) {
        method = str;
        return this;
    }
    
    /**
     * Only the stream is replaced. Any Content-Type header stays as it was, and hasTextBody
     * depends on it.
     */
    public final RequestBuilder setFormData(HashMap<String, String> hashMap) {
        // The method is left as it is, which is GET unless setMethod was called.
        bodyStream = new FormBody(hashMap);
        return this;
    }
}
