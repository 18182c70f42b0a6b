/*
 * Receives start, event and error notifications with a key and value.
 */
package unnamed;

public interface ReportCallback {
    void onStart();
    void onEvent(String event, String key, String value);
    void onError(String error, String key, String value);
}
