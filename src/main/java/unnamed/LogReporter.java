/*
 * Collects SDK network events as tab-separated text lines and hands them to a single background
 * thread for upload. Each record method funnels into add, which stamps the time and appends the
 * line to pendingLines under that list's lock. flush queues a FlushTask on uploadExecutor.
 * getUploadMode picks between the plain and the gzip sender, and both end in post, which writes
 * the bytes to the broker-resolved report url.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's statistics: each event is a tab-separated line, kept until flush() uploads the lines
 * to the report url, plain (mode 3) or gzipped (mode 4) as the config broker says.
 */
public class LogReporter implements EventRecorder {
    static boolean debug;
    /**
     * Shared by all reporters; a single thread means flushes run one after another in the order
     * they were queued.
     */
    static final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    final LinkedList<String> pendingLines = new LinkedList<String>();
    final int appId;
    private final Context context;
    private final String reportUrl;

    public LogReporter(Context context, int appId, String reportUrl) {
        // Keeps the application context, so a reporter held for a long time does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.reportUrl = reportUrl;
        SdkCore.getInstance().init(this.context);
        ConfigFetcher.fetchAsync(new ConfigProviderImpl(this), null);
    }

    String getClientInfo() {
        return "android/" + Build.VERSION.SDK_INT + "/" + Build.MODEL + "/" + context.getPackageName();
    }

    int getUploadMode() {
        // The report flag defaults to on and gzip to off when the config has no value, so an empty
        // config gives 3.
        if (!ConfigStore.getBoolean("report", true)) {
            return 0;
        }
        return ConfigStore.getBoolean("gzip", false) ? 4 : 3;
    }

    static void uploadMode3(LogReporter reporter, String lines) {
        try {
            reporter.post(lines.getBytes("UTF-8"), false);
        } catch (Exception e) {
            // Failures, including a non-200 answer from post, are only logged; nothing is thrown
            // to the caller.
            Logger.log("LogReporter", e);
        }
    }

    static void uploadMode4(LogReporter reporter, String lines) {
        try {
            reporter.post(SdkUtils.gzip(lines.getBytes("UTF-8")), true);
        } catch (Exception e) {
            Logger.log("LogReporter", e);
        }
    }

    private void post(byte[] body, boolean gzip) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Sdk.resolveBrokerUrl(reportUrl)).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/plain");
            if (gzip) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200 counts as a failure and is turned into an exception for
            // the upload methods to log.
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("report answered " + connection.getResponseCode());
            }
        } finally {
            // Runs on success and on failure, so each post closes its connection.
            connection.disconnect();
        }
    }

    private void add(long time, String command, int... values) {
        // A time of 0 means now. Example: recordEvent with command c, ip i and values 1, 2, 200,
        // 10, 20, 5 gives time, c, i, 1, 2, 200, 10, 20, 5 joined by tabs.
        StringBuilder line = new StringBuilder().append(time == 0 ? System.currentTimeMillis() : time).append('\t').append(command);
        for (int value : values) {
            line.append('\t').append(value);
        }
        // Record calls may come from any thread, so lines are added under the list's own lock.
        synchronized (pendingLines) {
            pendingLines.add(line.toString());
        }
    }

    @Override
    public void flush() {
        uploadExecutor.execute(new FlushTask(this));
    }

    /**
     * The command under which a url is counted: its host and path.
     */
    @Override
    public String lookup(String url) {
        Uri uri = Uri.parse(url);
        // The query is dropped: host h with path /a/b gives h/a/b. A string with no host gives
        // null followed by the path.
        return uri.getHost() + uri.getPath();
    }

    @Override
    public void recordEvent(long time, String command, int network, int channel, int code, int requestBytes, int responseBytes, int elapsed, String ip) {
        add(time, command + "\t" + ip, network, channel, code, requestBytes, responseBytes, elapsed);
    }

    @Override
    public void recordEventWithInt(long time, String command, int network, int channel, int code, int requestBytes, int responseBytes, int elapsed, String ip, int extra) {
        add(time, command + "\t" + ip, network, channel, code, requestBytes, responseBytes, elapsed, extra);
    }

    @Override
    public void recordEventWithString(long time, String command, int network, int channel, int code, int requestBytes, int responseBytes, int elapsed, String ip, String extra) {
        add(time, command + "\t" + ip + "\t" + extra, network, channel, code, requestBytes, responseBytes, elapsed);
    }

    @Override
    public void recordEventWithStringAndInt(long time, String command, int network, int channel, int code, int requestBytes, int responseBytes, int elapsed, String ip, String extra, int extraInt) {
        add(time, command + "\t" + ip + "\t" + extra, network, channel, code, requestBytes, responseBytes, elapsed, extraInt);
    }
}
