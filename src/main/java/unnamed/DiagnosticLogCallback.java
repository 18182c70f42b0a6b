/*
 * Receives each line of text that the network diagnosis produces, one call per line.
 */
package unnamed;

/**
 * Hears each line the network diagnosis writes.
 */
public interface DiagnosticLogCallback {
    void onLog(String message);
}
