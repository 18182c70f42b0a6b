/*
 * Pairs a request with its response as one Message payload.
 */
package unnamed;

final class RequestResponsePair {
    Request request;
    Response response;
    
    RequestResponsePair(Request q, Response response) {
        request = q;
        this.response = response;
    }
}
