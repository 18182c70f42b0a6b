/*
 * Writes log entries as comma-terminated JSON lines into files under the app's codelog_dir, starts
 * a new file named after the current time once a size count is reached, and uploads the joined
 * contents. onStart must run first: it resets the counter, reopens the first file of the
 * descending list for appending and prunes old files. onEvent and onError build an entry and
 * enqueue it, and a five-thread pool runs WriteTask objects that raise the shared writtenBytes
 * counter and write through the shared writer. When the count reaches maxFileSize, a task calls
 * rotate and queues its message again. upload reads every file into a bracketed JSON array and
 * rotates if the upload callback reports failure.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class FileLogAppender implements ReportCallback {

    /**
     * Cache filled from the holder class on the first getInstance call.
     */
    private static FileLogAppender instance;

    /**
     * When no context is set the directory is resolved relative to the working directory, so
     * CodeLog.init must set the context before this class is first loaded.
     */
    private static final File cacheDir = new File(CodeLog.getContext() == null ? null :    //日志文件保存目录
    CodeLog.getContext().getFilesDir(), "codelog_dir");

    private static final int maxFileCount;//日志文件最大个数

    static final long maxFileSize;//日志文件最大大小

    static {
        // Each getInstance call makes sure AppenderSettings' holder class is initialised before
        // the limits are set; maxFileSize is 200 × 1024 and maxFileCount is 1.
        AppenderSettings.getInstance();
        maxFileSize = 204800L;
        AppenderSettings.getInstance();
        maxFileCount = 1;
    }
    
    /**
     * Shared with WriteTask, which writes through it directly; it stays null until onStart or
     * rotate opens a file, and writes before that end in a caught NullPointerException.
     */
    BufferedWriter writer = null;//文件输出流


    private String currentFileName;//当前文件

    /**
     * Running char count for the current file, raised by WriteTask and reset to 0 by onStart and
     * rotate; created in the constructor.
     */
    AtomicLong writtenBytes;

    /**
     * Five worker threads, so queued writes can run at the same time and need not reach the file
     * in enqueue order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);//执行器

    String tag = FileLogAppender.class.getSimpleName();//TAG


    private FileLogAppender() {
        if (cacheDir == null) {
            return;
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();   //创建日志文件保存目录
        }
        // Clears the legacy directory once, when the singleton is built; the result is ignored.
        deleteOldDirs();//首次使用日志记录模块移除旧的目录
        writtenBytes = new AtomicLong();//创建统计器
    }

    FileLogAppender(byte ignored) {
        this();
    }


    /**
     * 获取最新或最旧的文件
     * @param desc 是否降序
     * @return List<File>
     */
    private List<File> listFiles(boolean desc) {
        List<File> fileList = new ArrayList<File>();//创建文件list
        // If the directory is missing or cannot be listed, listFiles gives null and the method
        // returns an empty list.
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files != null) {
            Arrays.sort(files, new FileTimeComparator());//排序
            // desc walks FileTimeComparator's order backwards, so index 0 is the last file in that
            // order.
            if (desc) {
                for (int i = files.length - 1; i >= 0; i--) {
                    File mFile = files[i];
                    if (isLogFile(mFile)) {
                        fileList.add(mFile);
                    }
                }
            } else {
                for (File mFile : files) {
                    if (isLogFile(mFile)) {
                        fileList.add(mFile);
                    }
                }
            }
        }
        return fileList;
    }


    /**
     * 写入文件
     * @param text 日志内容
     */
    void enqueue(String text) {
        // Holding the lock makes callers wait while rotate swaps the writer; null or empty text is
        // dropped.
        synchronized (this) {
            if (!TextUtils.isEmpty(text)) {
                executor.execute(new WriteTask(this, text));//创建任务并执行
            }
        }
    }


    /**
     * 清理旧的文件
     * @param delay 延时
     * @return boolean
     */
    private boolean cleanOldFiles(long delay) {
        // Sleeps on the calling thread first; rotate calls this with 800 ms while holding the
        // appender lock, so enqueue calls block for that time.
        SystemClock.sleep(delay);
        boolean isSuccess = true;
        List<File> fileList = listFiles(true);//获取全部文件
        if (!fileList.isEmpty()) {
            int size = fileList.size();
            for (int i = 0; i < size; i++) {
                // Keeps indices 0 through maxFileCount of the descending list: with maxFileCount 1
                // and four files, indices 2 and 3 are deleted. The method always returns true.
                if (i > maxFileCount) {
                    File mFile = fileList.get(i);
                    if (mFile != null) {
                        mFile.delete();
                        ErrorReporter.report(CodeLog.getContext());
                    }
                }
            }
        }
        return isSuccess;
    }


    private static boolean isLogFile(File file) {
        // Accepts only regular, non-hidden files.
        return !(file == null || !file.isFile() || file.isHidden() || file.isDirectory());
    }


    /**
     * 获取单例
     */
    public static FileLogAppender getInstance() {
        if (instance == null) {
            instance = FileLogAppenderHolder.INSTANCE;
        }
        return instance;
    }
    

    /**
     * 打开文件输出流
     * @param fileName 文件名
     * @return BufferedWriter
     */
    private BufferedWriter openWriter(String fileName) {
        BufferedWriter _writer = null;
        try {
            // Opens the file in append mode with UTF-8 and a 1024-char buffer; any failure yields
            // null, which rotate treats as failure.
            _writer = new BufferedWriter(//文件输出流
                    new OutputStreamWriter(//Wrap
                            new FileOutputStream(cacheDir.getAbsolutePath() + File.separator + fileName, true), "UTF-8"), 1024);
            ErrorReporter.report(CodeLog.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return _writer;
    }


    /**
     * 读取文件
     * @param file 日志文件
     * @return 文件内容
     */
    private static String readFile(File file) {
        if (file == null) {
            return "";
        }
        StringBuilder fileBuffer = new StringBuilder();//读取缓存
        BufferedReader reader = null;
        FileInputStream fs = null;
        try {
            // A missing file or a directory throws into the catch, so the result is an empty
            // string.
            if (file.exists() && !file.isDirectory()) {
                fs = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(fs, "UTF-8"));

                // readLine strips line breaks, so the lines are joined with no separator.
                String content = reader.readLine();
                while (content != null) {
                    fileBuffer.append(content);//写入缓冲
                    content = reader.readLine();//读取下一行
                }
            } else {
                throw new FileNotFoundException();//文件不存在
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();//关闭读取流
                } catch (IOException ex) {
                    ex.printStackTrace();//自身处理
                }
            }
            if (fs != null) {
                try {
                    fs.close();//关闭流
                } catch (IOException ex) {
                    ex.printStackTrace();//自身处理
                }
            }
        }
        return fileBuffer.toString();
    }


    private String readAll() {
        // Flushes first so entries still in the 1024-char buffer reach the file before it is read.
        if (writer != null) {//刷新释放buffer内信息
            try {
                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StringBuilder log = new StringBuilder();
        // Files are read in ascending comparator order and their texts concatenated.
        List<File> fileList = listFiles(false);
        for (File mFile : fileList) {
            log.append(readFile(mFile));
        }
        String res = log.toString().trim();
        // Each entry ends with a comma, so the last comma is dropped and the whole wrapped:
        // "{a},{b}," becomes "[{a},{b}]". Text that does not end in a comma is returned unwrapped,
        // and empty text stays empty.
        if (res.length() != 0)
            if (",".equalsIgnoreCase(res.substring(res.length() - 1, res.length()))) {
                res = "[" + res.substring(0, res.length() - 1) + "]";//组json格式
            }
        return res;
    }


    final boolean rotate() {
        synchronized (this) {
            // The new file is named after the current time in milliseconds.
            String fileName = System.currentTimeMillis() + ".txt";
            if (writer != null) {//关闭旧的文件流
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The old writer is closed before the new one opens. On success, old files are pruned
            // and the counter is zeroed; on failure, writer is left null and false is returned.
            writer = openWriter(fileName);//取新的文件流
            if (writer != null) {
                cleanOldFiles(800L);//清理旧文件
                writtenBytes.set(0L);//统计归零
                currentFileName = fileName;//重定向
                return true;
            } else {
                ErrorReporter.report(CodeLog.getContext());//上报
            }
        }
        return false;
    }

    //移除旧目录
    private static boolean deleteOldDirs() {
        // Deletes the regular files in the legacy folder, then the folder itself; subfolders are
        // left, so that final delete fails. An exception on one file stops the loop and returns
        // true.
        final Context context = CodeLog.getContext();
        if (context != null) {
            try {
                File oldLogDir = new File(context.getFilesDir(), "novalogbase");//移除旧的文件夹
                File[] list = oldLogDir.listFiles();
                if (list != null) {
                    for (File mFile : list) {
                        try {
                            if (mFile.isFile()) {
                                mFile.delete();//移除给定文件
                            }
                        } catch (Exception ioe) {
                            ioe.printStackTrace();//自身处理
                            return true;
                        }
                    }
                    return oldLogDir.delete();//移除给定目录
                }
            } catch (Exception e) {
                e.printStackTrace();//自身处理
            }
        }
        return true;
    }


    @Override
    public final void onStart() {
        writtenBytes.set(0L);//统计归零
        List<File> fileList = listFiles(true);
        File mFile = fileList.isEmpty() ? null : fileList.get(0);//获取最新的文件
        // Appends to the first file of the descending list, or makes a new time-named file if none
        // exists; pruning then runs without delay.
        currentFileName = mFile == null ? System.currentTimeMillis() + ".txt" : mFile.getName();//创建一个当前文件名
        ErrorReporter.report(CodeLog.getContext());
        writer = openWriter(currentFileName);//完成文件输出流的获取
        cleanOldFiles(0L);//清理旧文件
    }


    @Override
    public final void onEvent(String level, String eventID, String log) {
        // Entries are comma-terminated so readAll can join them into a JSON array; a null entry
        // becomes "" and enqueue drops it.
        JSONObject jsonObject = LogUtil.buildLog(level, System.currentTimeMillis(), eventID, LogUtil.encrypt(log));
        enqueue(jsonObject == null ? "" : jsonObject.toString() + ",");//写入日志
    }


    @Override
    public final void onError(String level, String eventID, String log) {
        JSONObject jsonObject = LogUtil.buildLog(level, System.currentTimeMillis(), eventID, LogUtil.encrypt(log));
        enqueue(jsonObject == null ? "" : jsonObject.toString() + ",");//写入日志
        // Also passes the entry to LogUtil.send with a flag that is true only when level equals
        // "error", ignoring case.
        LogUtil.send("error".equalsIgnoreCase(level), jsonObject, new SendCallback(this));//即时发送
    }


    /**
     * 日志上报
     */
    public final void upload() {
        // Reads and uploads under the lock; Java locks are reentrant, so a failure callback on
        // this thread can still enter rotate.
        synchronized (this) {
            LogUtil.upload(readAll(), new RotateOnFailureCallback(this));//上报
        }
    }

}
