package unnamed;

/**
 * EventBus event: the new orders were loaded.
 */
public class OrderNewEvent {
}
