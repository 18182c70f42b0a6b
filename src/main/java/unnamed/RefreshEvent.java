package unnamed;

/**
 * EventBus event: a store info request ended without a change.
 */
public class RefreshEvent {
}
