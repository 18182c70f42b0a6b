/*
 * Holds one HTTP request's settings. RequestBuilder builds it and newBuilder turns it back into a
 * builder, and both ways share the headers map and the body stream. RealCall reads the cache mode
 * to decide on caching, and hasTextBody classifies the stream body by its Content-Type header.
 */
package unnamed;

import java.io.InputStream;
import java.net.Proxy;
import java.util.HashMap;

public final class Request {
    private String tag;
    String url;
    String body;
    String method;
    HashMap<String, String> headers;
    int timeout;
    InputStream bodyStream;
    RefreshMode cacheMode;
    @Deprecated
    boolean noLimit;
    boolean keepAlive;
    boolean followRedirects;
    /**
     * The builder always overwrites this default.
     */
    int limit = 100;
    Proxy proxy;
    String cacheKey;
    
    /**
     * A missing tag gets a fresh id. The headers map is shared with the builder, not copied, so
     * headers added through either one show in both once the map exists.
     */
    public Request(RequestBuilder builder) {
        tag = builder.tag;
        if (tag == null) {
            // The id is fixed at construction, so a builder made by newBuilder carries it and the
            // rebuilt request keeps the same tag.
            tag = IdGenerator.nextId();
        }
        url = builder.url;
        body = builder.body;
        method = builder.method;
        headers = builder.headers;
        timeout = builder.timeout;
        bodyStream = builder.bodyStream;
        cacheMode = builder.cacheMode;
        noLimit = builder.noLimit;
        keepAlive = builder.keepAlive;
        proxy = builder.proxy;
        limit = builder.limit;
        followRedirects = builder.followRedirects;
        cacheKey = builder.cacheKey;
    }
    
    /**
     * The map is created on first use.
     */
    public final void addHeader(String key, String val) {
        if (headers == null) {
            // A map made here belongs to this request alone; only a map that already existed is
            // shared with a builder.
            headers = new HashMap();
        }
        headers.put(key, val);
    }
    
    /**
     * True only with a body stream and a Content-Type header whose key matches in any case and
     * whose value holds the form, JSON or plain-text type. The string body is not considered.
     */
    final boolean hasTextBody() {
        if (bodyStream == null || headers == null) {
            return false;
        }
        // Keys are searched one by one because HashMap lookup is case-sensitive:
        // get("Content-Type") would miss a header stored as "content-type".
        for (String key : headers.keySet()) {
            if (key != null && key.equalsIgnoreCase("Content-Type")) {
                String contentType = headers.get(key);
                if (contentType != null) {
                    // Lowercased so that "Application/JSON; charset=UTF-8" still matches, since
                    // contains also finds the type when parameters follow it.
                    contentType = contentType.toLowerCase();
                    if (contentType.contains("application/x-www-form-urlencoded") || contentType.contains("application/json") || contentType.contains("text/plain")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public final RequestBuilder newBuilder() {
        return new RequestBuilder(this);
    }
    
    /**
     * The tag is assigned lazily, so it is never null once read.
     */
    public final String getTag() {
        if (tag == null) {
            tag = IdGenerator.nextId();
        }
        return tag;
    }
    
    public final String getUrl() {
        return url;
    }
    
    public final String getBody() {
        return body;
    }
    
    public final String getMethod() {
        return method;
    }
    
    public final HashMap<String, String> getHeaders() {
        // Returns the live map, possibly null; changes made through it reach this request and any
        // builder sharing it.
        return headers;
    }
    
    public final int getTimeout() {
        return timeout;
    }
    
    public final InputStream getBodyStream() {
        return bodyStream;
    }
    
    public final RefreshMode getCacheMode() {
        return cacheMode;
    }
    
    public final boolean getKeepAlive() {
        return keepAlive;
    }
    
    public final boolean getFollowRedirects() {
        return followRedirects;
    }
    
    /**
     * noLimit forces 0. Otherwise the limit is returned, 100 by default.
     */
    public final int getLimit() {
        if (noLimit) {
            return 0;
        }
        return limit;
    }
    
    public final Proxy getProxy() {
        return proxy;
    }
    
    public final String getCacheKey() {
        return cacheKey;
    }
}
