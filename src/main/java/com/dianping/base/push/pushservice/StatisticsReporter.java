/*
 * Uploads statistics logs to a report endpoint, with a LogDatabase cache as fallback. report
 * builds a JSON record and hands it to enqueueLog, which starts a LogUploadThread per entry.
 * sendLog, under a static lock, posts the new log plus every cached one in one request, clearing
 * the cache on a 2xx response and caching the new log otherwise. One shared instance holds the
 * context and the cache.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {
    private static final String TAG = StatisticsReporter.class.getSimpleName();
    private static final Object SEND_LOCK = new Object();
    private static StatisticsReporter instance = null;
    Context context;
    LogDatabase store;

    private StatisticsReporter(Context context) {
        this.context = context;
        this.store = new LogDatabase(context);
    }

    /**
     * The first call's context is kept for the life of the instance; later calls get the same
     * object whatever context they pass.
     */
    public static StatisticsReporter getInstance(Context context) {
        StatisticsReporter statisticsReporter;
        synchronized (StatisticsReporter.class) {
            if (instance == null) {
                instance = new StatisticsReporter(context);
            }
            statisticsReporter = instance;
        }
        return statisticsReporter;
    }

    static void sendLog(StatisticsReporter reporter, String info) {
        // The static lock serializes uploads across threads, so two sends never interleave their
        // reads and changes to the cache.
        synchronized (SEND_LOCK) {
        HttpURLConnection connection = null;
        OutputStream os = null;
        try {
            PushEnvironment environment = PushConfig.environment;
            Context reporterContext = reporter.context;
            connection = (HttpURLConnection) new URL("https://push.example/sdklog/report").openConnection();
            connection.setRequestProperty("PushToken", PushConfig.getPushToken(reporter.context));
            connection.setRequestProperty("SdkVersion", "104");
            connection.setRequestProperty("AppName", PushConfig.appName);
            connection.setRequestProperty("PhoneType", "1");
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setUseCaches(false);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.connect();
            // Send the cached logs together with the new one
            ArrayList<String> logs = reporter.store.loadLogs();
            logs.add(info);
            JSONArray logarray = new JSONArray();
            for (String log : logs) {
                // Each log must be a JSON object string; one malformed entry, cached or new,
                // throws, so the batch is abandoned and the new log is cached.
                logarray.put(new JSONObject(log));
            }
            JSONObject json = new JSONObject();
            json.put("logarray", logarray);
            os = connection.getOutputStream();
            os.write(json.toString().getBytes("UTF-8"));
            // Integer division maps 200 to 299 onto 2, so any 2xx status counts as success: 204 /
            // 100 = 2, while 304 / 100 = 3.
            if (connection.getResponseCode() / 100 == 2) {
                new StringBuilder("Log sended successfully, count = ").append(logs.size());
                reporter.store.clearLogs();
            } else {
                new StringBuilder("Failed to send log: ").append(connection.getResponseMessage()).append("; cache to database");
                // Only the new log is stored; cached entries stay, and saveLog may remove one when
                // 15 are already stored.
                reporter.store.saveLog(info);
            }
        } catch (Exception e) {
            e.toString();
            reporter.store.saveLog(info);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.toString();
                }
            }
        }
        }
    }

    public final void report(long time, String command, int network, int tunnel, int code, int requestBytes, int responseBytes, int cost, String ip, String host, int sampleRate) {
        try {
            // A time of zero or less is replaced by the current time in milliseconds; if building
            // the JSON fails, the record is dropped.
            enqueueLog(new JSONObject().put("time", time > 0 ? time : System.currentTimeMillis()).put("command", command)
                    .put("network", network).put("tunnel", tunnel).put("code", code).put("requestBytes", requestBytes)
                    .put("responseBytes", responseBytes).put("cost", cost).put("ip", ip).put("host", host)
                    .put("sampleRate", sampleRate).toString());
        } catch (JSONException ignored) {
        }
    }

    public final void enqueueLog(String data) {
        synchronized (this) {
            // Null or empty data is dropped. Each non-empty entry starts its own thread; sendLog
            // runs the uploads one at a time.
            if (!TextUtils.isEmpty(data)) {
                LogUploadThread thread = new LogUploadThread(this, data);
                thread.start();
            }
        }
    }
}
