/*
 * Captures a crash as text at the moment it is built. The full stack trace is printed into a
 * string, the thread is recorded by name and id, and a random id is drawn once per report.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

/**
 * One crash: its stack trace, the thread it happened on and an id of its own.
 */
public final class CrashReport {
    private final String log;
    private final String threadLocalInfo;
    /**
     * A new random UUID for each report, so two reports of the same exception still have different
     * ids.
     */
    private final String guid = UUID.randomUUID().toString();

    CrashReport(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        // printStackTrace writes the causes and suppressed exceptions too, not only the top frame.
        throwable.printStackTrace(new PrintWriter(trace));
        log = trace.toString();
        // For example, a thread named "main" with id 1 gives "main(1)".
        threadLocalInfo = thread.getName() + "(" + thread.getId() + ")";
    }

    public String getLog() {
        return log;
    }

    public String getThreadLocalInfo() {
        return threadLocalInfo;
    }

    public String getGuid() {
        return guid;
    }
}
