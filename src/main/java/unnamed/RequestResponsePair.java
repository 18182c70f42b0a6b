package unnamed;

/**
 * Holds a request and its response as one message object.
 */
final class RequestResponsePair {
    Request3 request;
    Response2 response;
    
    RequestResponsePair(Request3 q, Response2 response) {
        request = q;
        this.response = response;
    }
}
