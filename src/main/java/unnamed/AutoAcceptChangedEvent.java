/*
 * Carries the new auto-accept type to EventBus subscribers.
 */
package unnamed;

/**
 * EventBus event: the store's auto-accept type changed.
 */
public class AutoAcceptChangedEvent {
    public final int autoAcceptType;

    public AutoAcceptChangedEvent(int autoAcceptType) {
        this.autoAcceptType = autoAcceptType;
    }
}
