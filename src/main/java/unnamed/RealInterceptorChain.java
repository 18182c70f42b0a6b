/*
 * One link of the interceptor chain: execute hands the request to the interceptor at index
 * together with a chain for index+1, and the link past the last interceptor makes the call through
 * the owning RealCall. With two interceptors, chain 0 runs interceptor 0 with chain 1, chain 1
 * runs interceptor 1 with chain 2, and chain 2 makes the call.
 */
package unnamed;

final class RealInterceptorChain implements RequestSource {
    private final int index;
    final RealCall owner;
    private final Request request;
    private int callCount;
    
    public RealInterceptorChain(RealCall call, int index, Request request) {
        owner = call;
        this.index = index;
        this.request = request;
    }
    
    @Override
    public final Request getRequest() {
        return request;
    }
    
    @Override
    public final Response execute(Request request) {
        Request taggedRequest = request;
        // Every request passed down the chain gets the original request's tag, so interceptors
        // that build new requests cannot drop it.
        if (!request.getTag().equals(owner.originalRequest.getTag())) {
            RequestBuilder builder = request.newBuilder();
            builder.tag = owner.originalRequest.getTag();
            taggedRequest = builder.build();
        }
        
        callCount += 1;
        
        if (index > 0) {
            Processor interceptor3 = owner.interceptors.get(index - 1);
            // A chain given to an interceptor may be executed only once; the caller checks the
            // count again after the interceptor returns.
            if (callCount > 1) {
                throw new IllegalStateException("network interceptor " + interceptor3 + " must call proceed() exactly once");
            }
        }
        Processor interceptor4;
        if (index < owner.interceptors.size()) {
            RealInterceptorChain chain = new RealInterceptorChain(owner, index + 1, taggedRequest);
            
            interceptor4 = owner.interceptors.get(index);
            Response response = interceptor4.process(chain);
            if (chain.callCount != 1) {
                throw new IllegalStateException("network interceptor " + interceptor4 + " must call proceed() exactly once");
            } else if (response == null) {
                throw new NullPointerException("network interceptor " + interceptor4 + " returned null");
            } else {
                return response;
            }
        }
        
        owner.currentRequest = taggedRequest;
        return RealCall.access$7700(owner, taggedRequest).newBuilder().build();
    }
}
