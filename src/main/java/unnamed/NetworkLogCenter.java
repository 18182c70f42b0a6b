/*
 * Collects app log lines and pending uploads into a queue served by a LogWriter thread, and offers
 * the file, header, storage and date helpers that thread calls back into. writeLog and
 * enqueueUpload check SdkConfig.isEnabled, run init lazily under the class lock, then queue a
 * LogTask and wake the writer. In the main process with external storage mounted, init sets logDir
 * under the app's external files directory and replays an upload stored by saveUploadInfo; it then
 * starts the writer. Day files in logDir are named by their midnight millis, with gzip copies
 * named by appending .gzip.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class NetworkLogCenter {
    private static String TAG = "NetworkLogCenter";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile NetworkLogCenter instance;

    private NetworkLogCenter() {
    }

    public static NetworkLogCenter getInstance() {
        if (instance == null) {
            synchronized (NetworkLogCenter.class) {
                if (instance == null) {
                    instance = new NetworkLogCenter();
                }
            }
        }
        return instance;
    }

    private Context context;
    /**
     * Supplies the current network type matched against an upload's allowed networks.
     */
    NetworkMonitor networkMonitor;
    /**
     * The writer thread replaces this field itself after an exception.
     */
    LogWriter logWriter;
    /**
     * 本地日志地址
     */
    String logDir;
    private String model;
    private String os;
    private boolean initialized;
    private SharedPreferences preferences;

    /**
     * Polled by LogWriter; producers add to it without holding the writer's lock.
     */
    ConcurrentLinkedQueue<LogTask> taskQueue = new ConcurrentLinkedQueue<>();
    /**
     * SimpleDateFormat is not thread-safe, so both formatters are used only inside blocks
     * synchronized on themselves.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
    private int version;

    /**
     * @param uploadInfo 上传信息入队
     */
    private void enqueueUpload(final UploadInfo uploadInfo) {
        // The only caller in this class is init, which replays a saved upload; a disabled SDK also
        // clears every queued task.
        if (!SdkConfig.isEnabled()) {
            if (!taskQueue.isEmpty()) {
                taskQueue.clear();
            }
            return;
        }
        // init sets initialized before calling this method, so the call from init does not enter
        // init again.
        if (!initialized) {
            synchronized (NetworkLogCenter.class) {
                init();
            }
        }
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        if (uploadInfo.isValid()) {
            LogTask task = new LogTask();
            task.type = LogType.TYPE_UPLOAD;
            task.uploadInfo = uploadInfo;
            taskQueue.add(task);
            // When reached from init the writer has not been created yet, so no notify is sent and
            // the writer's first poll picks the task up.
            if (logWriter != null) {
                if (!logWriter.busy) {
                    synchronized (logWriter.lock) {
                        logWriter.lock.notify();
                    }
                }
            }
        }
    }

    /**
     * 处理本地日志文件
     * zip or delete
     *
     * @param date          Filename
     * @param forceDeleteIf boolean
     */
    void processLogFile(final String date, final boolean forceDeleteIf) {
        if (TextUtils.isEmpty(logDir) || TextUtils.isEmpty(date)) {
            return;
        }
        final String srcFileName = logDir + File.separator + date;
        File file = new File(srcFileName);
        if (!file.exists() || !file.isFile()) {
            return;
        }

        final String gzipFileName = logDir + File.separator + date + ".gzip";
        // With a gzip copy already present and forceDeleteIf set, the raw file is only deleted,
        // not compressed again.
        if (hasLogFile(date + ".gzip") && forceDeleteIf) {
            file.delete();
            return;
        }

        // On gzip failure the raw file is kept, so a later day-change pass tries again.
        if (!ZipUtils.gzipFile(srcFileName, gzipFileName)) {
            return;
        }

        // With forceDeleteIf false the raw file stays, so the current day can keep appending to
        // it.
        if (forceDeleteIf) {
            file.delete();
        }
    }

    /**
     * @return 文件头内容
     */
    String buildHeader(String unionId) {
        // On a JSON error the empty string is returned, and writeLine then writes a blank first
        // line.
        try {
            JSONObject header = new JSONObject();
            header.put("model", model);
            header.put("os", os);
            header.put("version", version);
            header.put("unionid", unionId);
            return header.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    void saveUploadInfo(UploadInfo uploadInfo) {
        // Only one pending upload is kept: each save overwrites the same key, and extra is not
        // stored.
        if (preferences == null || uploadInfo == null || !uploadInfo.isValid()) {
            return;
        }
        try {
            JSONObject info = new JSONObject();
            info.put("date", uploadInfo.date);
            info.put("unionId", uploadInfo.unionId);
            info.put("sendDate", uploadInfo.sendDate);
            info.put("encryptKey", uploadInfo.encryptKey);
            info.put("uploadNetwork", uploadInfo.uploadNetwork);
            preferences.edit().putString("SHAREPREFERENCES_FILE_NAME", info.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        if (context == null) {
            context = SdkConfig.getContext();
        }
        // Without a context this returns with initialized still false, so a later call retries.
        if (initialized || context == null) {
            return;
        }
        try {
            initialized = true;
            networkMonitor = new NetworkMonitor(context);
            model = Build.MODEL;
            os = String.valueOf(Build.VERSION.SDK_INT);
            version = ZipUtils.getVersionCode(context);
            preferences = context.getSharedPreferences("SHAREPREFERENCES_FILE_NAME", Context.MODE_PRIVATE);
            // logDir is assigned here only; in another process or without mounted storage it stays
            // empty and all queued work is dropped.
            if (TextUtils.isEmpty(logDir) && ProcessUtils.isMainProcess(context) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File externalFileDir = context.getExternalFilesDir(null);
                if (externalFileDir != null && !TextUtils.isEmpty(externalFileDir.getAbsolutePath())) {
                    logDir = externalFileDir.getAbsolutePath() + File.separator + "networklog";
                    if (!TextUtils.isEmpty(logDir)) {
                        File dir = new File(logDir);
                        if (!dir.exists() && !dir.isDirectory()) {
                            //noinspection ResultOfMethodCallIgnored
                            dir.mkdirs();
                        }
                    }
                    // 恢复上次保存的待上传信息
                    try {
                        if (preferences != null) {
                            // A saved upload is queued and then erased; if it still cannot upload,
                            // the writer saves it again.
                            String info = preferences.getString("SHAREPREFERENCES_FILE_NAME", null);
                            if (!TextUtils.isEmpty(info)) {
                                JSONObject infoJSON = new JSONObject(info);
                                UploadInfo uploadInfo = new UploadInfo();
                                uploadInfo.date = infoJSON.optString("date");
                                uploadInfo.sendDate = infoJSON.optString("sendDate");
                                uploadInfo.unionId = infoJSON.optString("unionId");
                                uploadInfo.encryptKey = infoJSON.optString("encryptKey");
                                uploadInfo.uploadNetwork = infoJSON.optString("uploadNetwork");
                                enqueueUpload(uploadInfo);
                                preferences.edit().remove("SHAREPREFERENCES_FILE_NAME").apply();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The writer is started even with an empty logDir; it then only waits.
            if (logWriter != null) {
                return;
            }
            logWriter = new LogWriter(this);
            logWriter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param path String
     * @return 本地日志文件/压缩文件是否存在
     */
    boolean hasLogFile(final String path) {
        // path is relative to logDir, e.g. a date or a date plus .gzip; false when logDir is unset
        // or the path is a directory.
        boolean exists = false;
        if (TextUtils.isEmpty(logDir)) {
            return exists;
        }
        File file = new File(logDir + File.separator + path);
        if (file.exists() && file.isFile()) {
            exists = true;
        }
        return exists;
    }

    /**
     * @return 是否有足够的存储空间
     */
    static boolean hasEnoughStorage() {
        // Needs a context, granted READ_EXTERNAL_STORAGE, mounted external storage and more than
        // 50 * 1024 * 1024 = 52428800 free bytes; any exception gives false.
        boolean result = false;
        Context context = SdkConfig.getContext();
        if (context == null) {
            return result;
        }
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return result;
            }
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return result;
            }
            File path = Environment.getExternalStorageDirectory();
            if (path == null) {
                return result;
            }
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Both factors are long, e.g. 4096-byte blocks times 20000 free blocks = 81920000
            // bytes, which passes.
            if (availableBlocks * blockSize > 50 * 1024 * 1024L) {
                result = true;
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    /**
     * 写入一行日志
     */
    public final void writeLog(final String content) {
        if (!SdkConfig.isEnabled()) {
            if (!taskQueue.isEmpty()) {
                taskQueue.clear();
            }
            return;
        }
        if (!initialized) {
            synchronized (NetworkLogCenter.class) {
                init();
            }
        }
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        LogTask task = new LogTask();
        task.type = LogType.TYPE_LOG;
        // The writer appends fileKey verbatim as one line.
        LogFileInfo fileInfo = new LogFileInfo(this);
        long millis = System.currentTimeMillis();
        final String timestamp;
        synchronized (timeFormat) {
            timestamp = timeFormat.format(new Date(millis));
        }
        // A line is the timestamp, a tab, then the caller's text.
        fileInfo.fileKey = timestamp + "\t" + content;
        task.content = fileInfo;
        // With 50 or more tasks pending the line is dropped, after it has already been formatted.
        if (taskQueue.size() >= 50) {
            return;
        }
        taskQueue.add(task);
        if (logWriter != null) {
            if (!logWriter.busy) {
                synchronized (logWriter.lock) {
                    logWriter.lock.notify();
                }
            }
        }
    }

    /**
     * A failed upload is kept for the next start, as one that had no allowed network.
     */
    void addErrorEvent(UploadInfo uploadInfo) {
        saveUploadInfo(uploadInfo);
    }

    /**
     * 获取今天 00:00 毫秒数
     */
    public final long getTodayMillis() {
        // Formatting to yyyy-MM-dd drops the time of day and parsing back gives local midnight,
        // e.g. 15:30 becomes 00:00 of the same day; 0 is returned if parsing fails.
        long millis = System.currentTimeMillis();
        synchronized (dateFormat) {
            String todayFormat = dateFormat.format(new Date(millis));
            try {
                return dateFormat.parse(todayFormat).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }
}
