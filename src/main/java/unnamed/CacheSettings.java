/*
 * A process-wide switch that stops the record cache from being read.
 */
package unnamed;

/**
 * Turns the record cache's reads off.
 */
final class CacheSettings {
    /**
     * Volatile so a change made on one thread is seen by the others.
     */
    static volatile boolean disabled;
}
