/*
 * Makes one GET to the report URL, resolved through the broker at run time. It reads only the
 * status code and ignores the body. Failures are logged, never thrown, so the task cannot bring
 * down the thread that runs it.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one host report (a GET of the prepared url).
 */
final class HostReportTask implements Runnable {
    private final HostReporter reporter;
    private final String url;

    HostReportTask(HostReporter reporter, String url) {
        this.reporter = reporter;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            // The URL is resolved when the task runs, not when it is created.
            connection = (HttpURLConnection) new URL(Sdk.resolveBrokerUrl(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode sends the request; nothing is written to the connection and the body
            // is not read.
            int code = connection.getResponseCode();
            if (HostReporter.localLOGV) {
                Logger.log("HostReporter", url + " -> " + code);
            }
        } catch (Exception e) {
            // Any failure, including a timeout after 15 s, is logged and the report is dropped
            // without a retry.
            Logger.log("HostReporter", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
