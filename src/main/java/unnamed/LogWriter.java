/*
 * Runs one background thread that drains NetworkLogCenter.taskQueue, appending log lines to a
 * per-day file in logDir and starting uploads of gzipped day files. Producers add tasks and notify
 * lock when busy is false; the thread holds lock for each iteration and waits on it when there is
 * nothing to do. On a day change writeLine prunes old files and gzips earlier raw files before
 * opening the new day's file. An exception in the loop starts a replacement LogWriter, stores it
 * in center.logWriter and ends this thread.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

final class LogWriter extends Thread {
    final NetworkLogCenter center;
    /**
     * Append writer for the file named by currentDate; opened lazily by writeLine and closed on a
     * day change.
     */
    private FileWriter writer;
    /**
     * Midnight millis of the day the open file belongs to; zero at start, so the first writeLine
     * always runs the day-change pass.
     */
    private long currentDate;
    /**
     * Read by producers to skip notify; reset to false before each wait.
     */
    boolean busy;
    Object lock = new Object();
    /**
     * Cleared only in the exception handler, after a replacement writer has been started.
     */
    private boolean running = true;

    LogWriter(NetworkLogCenter center) {
        this.center = center;
    }

    @Override
    public final void run() {
        super.run();
        // Each iteration handles at most one task while holding lock; continue leaves the
        // synchronized block, so lock is released between iterations.
        while (running) {
            synchronized (lock) {
                try {
                    LogTask task = center.taskQueue.poll();
                    // An empty queue leads to a wait, and so does an unset logDir, in which case
                    // the task just polled is discarded.
                    if (task != null && !TextUtils.isEmpty(center.logDir)) {
                        busy = true;
                    } else {
                        busy = false;
                        lock.wait();
                        continue;
                    }
                    if (!TextUtils.isEmpty(center.logDir)) {
                        if (task.type != LogType.TYPE_LOG && task.type != LogType.TYPE_UPLOAD) {
                            continue;
                        }
                        // Skips the task unless it is an upload with valid uploadInfo or a log
                        // line whose content passes isValid.
                        if (!(task.type == LogType.TYPE_UPLOAD && task.uploadInfo != null && task.uploadInfo.isValid())) {
                            if (!(task.type == LogType.TYPE_LOG && task.content != null && task.content.isValid())) {
                                continue;
                            }
                        }
                        if (task.type == LogType.TYPE_LOG) {
                            writeLine(task.content.fileKey);
                        } else {
                            if (task.type == LogType.TYPE_UPLOAD) {
                                UploadInfo uploadInfo = task.uploadInfo;
                                if (!TextUtils.isEmpty(center.logDir) && uploadInfo != null && uploadInfo.isValid()) {
                                    String gzipFileName = center.logDir + File.separator + uploadInfo.date + ".gzip";
                                    // uploadNetwork is a comma-separated list; upload goes ahead
                                    // only if the current network type equals one entry ignoring
                                    // case, e.g. "wifi,4g" with current "WIFI" matches.
                                    String[] networkArray = uploadInfo.uploadNetwork.split(",");
                                    if (networkArray == null || networkArray.length <= 0) {
                                        continue;
                                    }

                                    boolean canUpload = false;

                                    String currentNetwork = center.networkMonitor.getNetworkType();
                                    for (String network : networkArray) {
                                        if (currentNetwork.equalsIgnoreCase(network)) {
                                            canUpload = true;
                                        }
                                    }

                                    if (!canUpload) {
                                        // No allowed network right now: the info is persisted, and
                                        // init queues it again on a later start.
                                        center.saveUploadInfo(uploadInfo);

                                    } else {
                                        File file = new File(gzipFileName);

                                        // Gzips the raw file for that date but keeps it, because
                                        // false leaves the source in place.
                                        if (center.hasLogFile(uploadInfo.date)) {
                                            center.processLogFile(uploadInfo.date, false);
                                        }

                                        // The upload is started only if a gzip file now exists.
                                        if (file.exists() && file.isFile()) {
                                            new LogUploadTask(center, uploadInfo).start();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Queued tasks are still served by the new writer; the task that threw is not
                    // retried.
                    center.logWriter = new LogWriter(center);
                    center.logWriter.start();
                    running = false;
                    busy = false;
                }
            }
        }
    }

    /**
     * 写入一行日志
     *
     * @param content data
     */
    private void writeLine(String content) {
        boolean isNewFile = false;
        // 日志按天存
        if (currentDate < center.getTodayMillis()) {
            // Directory pass: names are split on '.', and the part before the first dot must parse
            // as millis, otherwise the parse throws and that file is skipped.
            long today = center.getTodayMillis();
            File file = new File(center.logDir);
            if (file.isDirectory()) {
                String[] fileList = file.list();
                if (fileList != null) {
                    for (String logFile : fileList) {
                        try {
                            if (!TextUtils.isEmpty(logFile)) {
                                String[] logFileSplit = logFile.split("\\.");
                                if (logFileSplit != null) {
                                    long fileMillis = new Long(logFileSplit[0]);
                                    // 604800000 ms is seven days; raw or gzip files that old or
                                    // older are deleted.
                                    if (fileMillis <= today - 604800000L) {
                                        new File(center.logDir + File.separator + logFile).delete();
                                    } else {
                                        // A one-part name is a raw day file, and any day other
                                        // than today is gzipped and removed; a name like
                                        // <millis>.gzip has two parts and is kept.
                                        if (logFileSplit.length == 1) {
                                            if (fileMillis != center.getTodayMillis()) {
                                                center.processLogFile(logFile, true);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            // Closing the old writer makes the next write open the new day's file.
            currentDate = center.getTodayMillis();
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            writer = null;
        }
        try {
            File file = new File(center.logDir + File.separator + currentDate);
            // When the day file is missing it is created and any open writer is dropped, so the
            // append writer points at the new file.
            if (!file.exists() && !file.isFile()) {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
                isNewFile = true;
                if (writer != null) {
                    writer.close();
                }
                writer = null;
            }
            if (writer == null) {
                writer = new FileWriter(file, true);
            }
            // A freshly created, empty file starts with the JSON header line from buildHeader.
            if (isNewFile && file.length() == 0) {
                String header = center.buildHeader(SdkConfig.getAppId());
                writer.write(header + "\n");
            }
            // Lines are dropped, not retried, once the file exceeds 5242880 bytes (5 MiB) or when
            // hasEnoughStorage returns false.
            if (!file.exists() || !file.isFile() || file.length() <= 5242880L) {
                if (NetworkLogCenter.hasEnoughStorage() && writer != null) {
                    writer.write(content + "\n");
                    writer.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
