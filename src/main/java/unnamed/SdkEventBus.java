/*
 * Posts any object to one shared subject. Listeners receive only the events of a chosen class that
 * are posted after they subscribe.
 */
package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The SDK's in-process message bus.
 */
final class SdkEventBus {
    private static final SdkEventBus INSTANCE = new SdkEventBus();
    /**
     * Serialized, so post may be called from several threads at once.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<Object, Object>(PublishSubject.create());

    static SdkEventBus getInstance() {
        return INSTANCE;
    }

    void post(Object event) {
        bus.onNext(event);
    }

    <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
