package unnamed;

/**
 * EventBus event: the order counts changed.
 */
public class OrderCountEvent {
}
