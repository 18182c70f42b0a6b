/*
 * Sends log lines to a set of appenders. init runs once: it stores the context and config, builds
 * the appender list from the configured types and starts each appender. logNormal and logError
 * build an event id from the caller's class and tag, and dispatch sends the line by level to every
 * appender in list order. Logging before init reaches no appender because the list is still empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class CodeLog {

    private static final String TAG = CodeLog.class.getSimpleName();


    /**
     * Static and shared by all callers; it is filled only in init.
     */
    private static ArrayList<ReportCallback> appenders = new ArrayList<ReportCallback>();//日志输出端


    private static LogConfig config;//日志配置

    public static LogConfig getConfig() {
        return config;
    }


    private static Context context;//上下文

    /**
     * Makes init run once even when several threads call it.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);//是否已初始化标识


    /**
     * @param context 上下文
     * @param config 参数
     */
    public static void init(Context context, LogConfig config) {
        // compareAndSet lets only the first caller through; later or concurrent calls return
        // before anything is set.
        if (initialized.get() || !initialized.compareAndSet(false, true)) {
            return;
        }
        CodeLog.context = context;//保存Context
        CodeLog.config = config;//保存配置
        // Type 0 adds ReportCallbackImpl, 1 the file appender, 2 is skipped silently, any other
        // value is reported. Array order sets dispatch order.
        for (int i = 0; i < AppenderSettings.getAppenderTypes().length; i++) {
            if (AppenderSettings.getAppenderTypes()[i] == 0) {
                appenders.add(ReportCallbackImpl.getInstance());
            } else if (AppenderSettings.getAppenderTypes()[i] == 1) {
                appenders.add(FileLogAppender.getInstance());//使用文件输出
            } else if (AppenderSettings.getAppenderTypes()[i] != 2) {
                ErrorReporter.report(getContext());//不支持的类型
            }
        }
        // Appenders are started only after the whole list is built.
        if (appenders != null && !appenders.isEmpty()) {
            for (ReportCallback appender : appenders) {
                appender.onStart();
            }
        }
    }


    /**
     * Levels other than "normal" and "error" reach no appender.
     */
    private static void dispatch(String level, String eventID, String log) {
        // Each appender gets the line once, in list order.
        if (appenders != null && !appenders.isEmpty()) {
            for (int i = 0; i < appenders.size(); i++) {
                ReportCallback appender = appenders.get(i);
                if ("normal".equalsIgnoreCase(level)) {
                    appender.onEvent(level, eventID, log);//正常日志
                } else if ("error".equalsIgnoreCase(level)) {
                    appender.onError(level, eventID, log);//异常日志
                }
            }
        }
    }


    /**
     * @param applicationClass 调用方的类
     * @param eventId    事件ID
     * @param log        日志
     */
    public static void logNormal(Class applicationClass, String eventId, String log) {
        // If formatTag gives "pay" for class unnamed.Foo, the id is "unnamed.Foo::pay"; an empty
        // tag leaves just "unnamed.Foo".
        String eventID = LogUtil.formatTag(eventId);
        if (TextUtils.isEmpty(eventID)) {
            eventID = applicationClass.getCanonicalName();
        } else {
            eventID = applicationClass.getCanonicalName() + "::" + eventID;
        }
        dispatch("normal", eventID, log);
    }


    /**
     * @param applicationClass 调用方的类
     * @param eventId    事件ID
     * @param log        日志
     */
    public static void logError(Class applicationClass, String eventId, String log) {
        // Builds the id the same way as logNormal, then routes it to onError.
        String eventID = LogUtil.formatTag(eventId);
        if (TextUtils.isEmpty(eventID)) {
            eventID = applicationClass.getCanonicalName();
        } else {
            eventID = applicationClass.getCanonicalName() + "::" + eventID;
        }
        dispatch("error", eventID, log);
    }


    /**
     * @return Context 全局Context
     */
    public static Context getContext() {
        // Null until init has stored a context.
        return context == null ? null : context.getApplicationContext();
    }


    /**
     * 上报文件日志
     */
    public static void flush() {
        // Always asks FileLogAppender's instance to upload, even when type 1 is not among the
        // configured appenders.
        FileLogAppender.getInstance().upload();
    }

}
