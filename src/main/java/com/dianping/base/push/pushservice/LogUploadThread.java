/*
 * Runs StatisticsReporter.sendLog for one log string on its own thread, so the caller never waits
 * for the upload.
 */
package com.dianping.base.push.pushservice;

/**
 * Sends one log entry (with the cached ones) off the calling thread.
 */
final class LogUploadThread extends Thread {
    private final StatisticsReporter reporter;
    private final String log;

    LogUploadThread(StatisticsReporter reporter, String log) {
        this.reporter = reporter;
        this.log = log;
    }

    @Override
    public void run() {
        StatisticsReporter.sendLog(reporter, log);
    }
}
