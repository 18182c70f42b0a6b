/*
 * Immutable holder of one key string set at construction.
 */
package unnamed;

/**
 * A bus event about the request with the given tag.
 */
final class ProcessEvent {
    private final String key;

    ProcessEvent(String key) {
        this.key = key;
    }

    String getKey() {
        return key;
    }
}
