/*
 * Subscriber for a request's Observable that clears that request's entry from
 * LogClient.pendingRequests when it emits or fails.
 */
package unnamed;

import rx.Subscriber;

final class RequestCallback extends Subscriber {
    Request request;
    ResponseBody response;

    @Override
    public final void onNext(Object t) {
        Response response = (Response) t;
        LogClient.pendingRequests.remove(request.getTag());
    }

    @Override
    public final void onError(Throwable throwable) {
        LogClient.pendingRequests.remove(request.getTag());
        ResponseBuilder builder = new ResponseBuilder();
        builder.errorCode = -170;
        builder.result = throwable;
        Response failureResponse = builder.build();
        throwable.printStackTrace();
    }

    @Override
    public final void onCompleted() {

    }
}
