package unnamed;

/**
 * EventBus event: the store info was saved.
 */
public class PoiInfoChangedEvent {
}
