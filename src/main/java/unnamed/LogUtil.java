/*
 * Helpers for the code log. buildLog makes one JSON entry, and encrypt turns text into Base64 AES
 * when an app key is set. send and upload each start a thread that runs Upload. Upload calls post,
 * which sends the JSON text and reports success only for status 200 with a status of success in
 * the answer, then calls the callback's onSuccess or onFailure.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The code log's entry format, its encryption with the app key, and its upload to the log server
 * (system property "codelog.upload.url").
 */
final class LogUtil {
    private static final String UPLOAD_URL = "http://codelog.example/api/codelog/upload";

    static String formatTag(String tag) {
        // Null becomes an empty tag, so entries made from this never carry a null tag.
        return tag == null ? "" : tag.trim();
    }

    static JSONObject buildLog(String level, long time, String tag, String log) {
        try {
            return new JSONObject().put("level", level).put("time", time).put("tag", tag).put("log", log);
        } catch (Exception e) {
            // A null entry is skipped by send.
            return null;
        }
    }

    /**
     * AES (key: MD5 of the app key) in Base64; the text as it is when there is no app key.
     */
    static String encrypt(String log) {
        LogConfig config = CodeLog.getConfig();
        if (log == null || config == null || TextUtils.isEmpty(config.getAppKey())) {
            return log;
        }
        try {
            // MD5 gives 16 bytes, so the cipher runs as AES-128.
            byte[] key = MessageDigest.getInstance("MD5").digest(config.getAppKey().getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(log.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure falls back to the plain text, so the result alone does not tell
            // whether it was encrypted.
            return log;
        }
    }

    /**
     * Sends an error entry at once, in the background.
     */
    static void send(boolean error, JSONObject entry, UploadCallback callback) {
        // Entries that are not errors are not sent here.
        if (error && entry != null) {
            // The single entry is wrapped in an array, so the server gets the same shape as a full
            // upload.
            new Thread(new Upload(new JSONArray().put(entry).toString(), callback), "codelog_send").start();
        }
    }

    /**
     * Uploads the whole log (a JSON array) in the background; nothing is sent when it is empty.
     */
    static void upload(String log, UploadCallback callback) {
        if (!TextUtils.isEmpty(log)) {
            new Thread(new Upload(log, callback), "codelog_upload").start();
        }
    }

    static boolean post(String log) {
        HttpURLConnection connection = null;
        try {
            // A system property, when set, replaces the built-in address.
            connection = (HttpURLConnection) new URL(System.getProperty("codelog.upload.url", UPLOAD_URL)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            LogConfig config = CodeLog.getConfig();
            if (config != null) {
                // Without a config, the request goes out with no appid header.
                connection.setRequestProperty("appid", config.getAppId());
            }
            OutputStream out = connection.getOutputStream();
            out.write(log.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != 200) {
                return false;
            }
            InputStream in = connection.getInputStream();
            String answer = new String(DirectTunnel.readAll(in), "UTF-8");
            return "success".equals(new JSONObject(answer).optString("status"));
        } catch (Exception e) {
            // Timeouts, bad JSON in the answer and every other error all count as a failed upload.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static final class Upload implements Runnable {
        private final String log;
        private final UploadCallback callback;

        Upload(String log, UploadCallback callback) {
            this.log = log;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The callback is used without a null check, so callers must pass one.
            if (post(log)) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }
}
