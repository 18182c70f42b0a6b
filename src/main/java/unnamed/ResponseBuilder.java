/*
 * Mutable builder for Response: it starts empty or from an existing Response, its fields change
 * through chained setters or directly within the package, and build passes the builder to the
 * Response constructor.
 */
package unnamed;

import java.util.HashMap;

public final class ResponseBuilder {
    byte[] body;
    int errorCode;
    HashMap<String, String> headers;
    boolean fromCache;
    long timestamp;
    byte[] cachedBody;
    boolean complete;
    Object result;
    Object extra;
    int flags;
    int statusCode;
    int subCode;
    String message;
    
    /**
     * Fields start at Java defaults: null references, zero numbers and false flags.
     */
    public ResponseBuilder() {}
    
    /**
     * Copies references only, so the body arrays and the headers map are shared with the source
     * Response until a setter replaces them.
     */
    public ResponseBuilder(Response response) {
        body = response.body;
        errorCode = response.errorCode;
        headers = response.headers;
        fromCache = response.fromCache;
        timestamp = response.timestamp;
        cachedBody = response.cachedBody;
        complete = response.complete;
        result = response.result;
        extra = response.extra;
        flags = response.flags;
        statusCode = response.statusCode;
        subCode = response.subCode;
        message = response.message;
    }
    
    /**
     * Each call creates a new Response from the current field values, so one builder can produce
     * several responses.
     */
    public final Response build() {
        return new Response(this);
    }
    
    public final ResponseBuilder setFlags(int i) {
        flags = i;
        return this;
    }
    
    public final ResponseBuilder setTimestamp(long j) {
        timestamp = j;
        return this;
    }
    
    public final ResponseBuilder setResult(Object obj) {
        result = obj;
        return this;
    }
    
    public final ResponseBuilder setHeaders(HashMap<String, String> hashMap) {
        headers = hashMap;
        return this;
    }
    
    public final ResponseBuilder setFromCache(boolean z) {
        fromCache = z;
        return this;
    }
    
    public final ResponseBuilder setBody(byte[] bArr) {
        body = bArr;
        return this;
    }
    
    public final ResponseBuilder setErrorCode(int i) {
        errorCode = i;
        return this;
    }
    
    public final ResponseBuilder setMessage(String s) {
        message = s;
        return this;
    }

    public final ResponseBuilder setComplete(boolean z) {
        complete = z;
        return this;
    }
}
