/*
 * Handles ProcessEvent posts by looking up the pending RequestCallback under the event key, and
 * acts only when that callback holds a FailureResult.
 */
package unnamed;

import rx.functions.Action1;

final class EventSubscriber implements Action1 {
    @Override
    public final void call(Object o) {
        ProcessEvent event = (ProcessEvent) o;
        RequestCallback cb = LogClient.pendingRequests.get(event.getKey());
        if (cb != null && cb.response instanceof FailureResult) {
            Request req = cb.request;
        }
    }
}
