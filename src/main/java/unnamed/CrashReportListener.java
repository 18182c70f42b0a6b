/*
 * Receives one CrashReport for each crash a CrashHandler reports.
 */
package unnamed;

/**
 * Told of each crash that a CrashHandler catches.
 */
public interface CrashReportListener {
    void report(CrashReport crashReport);
}
