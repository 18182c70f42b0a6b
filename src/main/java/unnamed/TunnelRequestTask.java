/*
 * Task that hands a tunnel response to an Rx subscriber.
 */
package unnamed;

import rx.Subscriber;

public final class TunnelRequestTask extends TunnelTask {
    final TunnelService service;
    Subscriber<? super Response> subscriber;
    Request connection;

    public TunnelRequestTask(TunnelService service, Request connection, Subscriber subscriber) {
        super(service);
        this.service = service;
        this.connection = connection;
        this.subscriber = subscriber;
    }

    /**
     * A live subscriber gets the response followed by completion. If the subscriber is null or
     * unsubscribed, the service cancels the task by its request id instead.
     */
    public final void handleEvent(Response response) {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.onNext(response);
            subscriber.onCompleted();
        } else {
            service.cancelTask(request.id);
            TunnelService.access$7400(service, 200);
        }
    }

}
