package unnamed;

/**
 * EventBus event: the order rows are to be redrawn.
 */
public class AdapterRefreshEvent {
}
