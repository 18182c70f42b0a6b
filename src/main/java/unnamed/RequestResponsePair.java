package unnamed;

/**
 * Holds a request and its response as one message object.
 */
final class RequestResponsePair {
    Request request;
    Response2 response;
    
    RequestResponsePair(Request q, Response2 response) {
        request = q;
        this.response = response;
    }
}
