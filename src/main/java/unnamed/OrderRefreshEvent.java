package unnamed;

/**
 * EventBus event: the order lists are to be queried again.
 */
public class OrderRefreshEvent {
}
