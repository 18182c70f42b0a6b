package unnamed;

/**
 * EventBus event: an order alert came; the order lists are to be queried again.
 */
public class AlertEvent {
}
