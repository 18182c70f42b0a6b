package unnamed;

final class EventSubscriber implements Callback2 {
    @Override
    public final void onEvent(Object o) {
        ProcessEvent event = (ProcessEvent) o;
        RequestCallback cb = LogClient.pendingRequests.get(event.getKey());
        if (cb != null && cb.response instanceof FailureResult) {
            Request3 req = cb.request;
        }
    }
}
