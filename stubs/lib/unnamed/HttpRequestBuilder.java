/*
 * Stand-in for the builder of the OkHttp-style request that the SDK bundles renamed (HttpRequest);
 * its body type is the served okhttp3.RequestBody.
 */
package unnamed;

import java.net.URL;

import okhttp3.RequestBody;

public final class HttpRequestBuilder {
    String url;
    String method = "GET";
    HeadersBuilder headers = new HeadersBuilder();
    RequestBody body;
    Object tag;
    URL cachedUrl;

    public HttpRequestBuilder() {
    }

    HttpRequestBuilder(HttpRequest request) {
        url = request.url;
        method = request.method;
        headers = request.headers.newBuilder();
        body = request.body;
        tag = request.tag;
        cachedUrl = request.cachedUrl;
    }

    public HttpRequestBuilder url(String url) {
        this.url = url;
        cachedUrl = null;
        return this;
    }

    /**
     * Only appends, keeping earlier values for the name, where OkHttp's header() replaces them and
     * validates both.
     */
    public HttpRequestBuilder header(String name, String value) {
        headers.namesAndValues.add(name);
        headers.namesAndValues.add(value);
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(this);
    }
}
