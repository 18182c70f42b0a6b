/*
 * Lazily created singleton callback: start does nothing. Events and errors ignore their arguments
 * and pass CodeLog's context to ErrorReporter.
 */
package unnamed;

public final class ReportCallbackImpl implements ReportCallback {

    private static ReportCallbackImpl instance;
    private ReportCallbackImpl() {}

    public static ReportCallbackImpl getInstance() {
        if (instance == null) {
            instance = new ReportCallbackImpl();
        }

        return instance;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onEvent(String event, String key, String value) {

        // The event name, key and value are not forwarded.
        ErrorReporter.report(CodeLog.getContext());
    }

    @Override
    public final void onError(String error, String key, String value) {
        ErrorReporter.report(CodeLog.getContext());
    }

}
