/*
 * Holds the outcome of one request, copied field by field from a ResponseBuilder and turned back
 * into a builder by newBuilder. RealCall uses isValid and the status code to decide whether a
 * cached or fresh answer is used and stored.
 */
package unnamed;

import java.util.HashMap;

public final class Response {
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
     * stage and retry are not taken from the builder, so every new Response starts with 0 and
     * false.
     */
    int stage;
    boolean retry;

    Response(ResponseBuilder builder) {
        body = builder.body;
        errorCode = builder.errorCode;
        headers = builder.headers;
        fromCache = builder.fromCache;
        timestamp = builder.timestamp;
        cachedBody = builder.cachedBody;
        complete = builder.complete;
        result = builder.result;
        extra = builder.extra;
        flags = builder.flags;
        statusCode = builder.statusCode;
        subCode = builder.subCode;
        message = builder.message;
    }

    /**
     * An answer from a server: no local error code and an HTTP status.
     */
    public boolean isValid() {
        // A local failure, such as the -170 fallback in RealCall, or a status of 0 makes this
        // false.
        return errorCode == 0 && statusCode > 0;
    }

    public byte[] getBody() {
        return body;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public ResponseBuilder newBuilder() {
        return new ResponseBuilder(this);
    }

    @Override
    public String toString() {
        // Shows only the body's length, 0 when it is null, and not its bytes.
        return "Response{status=" + statusCode + ", error=" + errorCode + ", stage=" + stage
                + ", fromCache=" + fromCache + ", body=" + (body == null ? 0 : body.length) + " bytes}";
    }
}
