package unnamed;

/**
 * Registered with a config fetch, and held weakly until the fetch ends.
 */
interface ConfigListener {
}
