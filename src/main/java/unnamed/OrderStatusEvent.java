package unnamed;

/**
 * EventBus event: an order's status changed.
 */
public class OrderStatusEvent {
}
