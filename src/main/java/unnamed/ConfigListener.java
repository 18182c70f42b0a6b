package unnamed;

/**
 * Registered with a config fetch, and held weakly until the fetch ends.
 */
interface ConfigListener {
    /** The fetched hertz config, or null when the fetch failed. */
    void onConfigFetched(String hertzConfig);
}
