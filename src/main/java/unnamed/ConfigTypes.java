/*
 * Lists the broker switch ids that are kept.
 */
package unnamed;

/**
 * The broker's switches that are kept: "report" turns statistics upload on or off, "gzip"
 * compresses it.
 */
final class ConfigTypes {
    static final String[] ids = {"report", "gzip"};
}
