package unnamed;

/**
 * EventBus event: the loaded orders changed and are to be redrawn.
 */
public class OrderListChangedEvent {
}
