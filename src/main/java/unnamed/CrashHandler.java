/*
 * Holds a name, a strategy and a listener that is told about each crash.
 */
package unnamed;

/**
 * Reports crashes to its listener once registered with CrashHandlerRegistry. Its strategy says
 * what happens to the crash then: PASS_ON hands it to the handler that was there before (which
 * ends the app), KEEP lets the app run on.
 */
public final class CrashHandler {
    /**
     * Strategy values; CrashHandlerRegistry is what acts on them.
     */
    public static final int PASS_ON = 0;
    public static final int KEEP = 1;

    final String name;
    final int strategy;
    private final CrashReportListener listener;

    CrashHandler(String name, int strategy, CrashReportListener listener) {
        this.name = name;
        this.strategy = strategy;
        this.listener = listener;
    }

    /**
     * Wraps the crashed thread and its throwable in a CrashReport and hands it to the listener.
     */
    void handle(Thread thread, Throwable throwable) {
        listener.report(new CrashReport(thread, throwable));
    }
}
