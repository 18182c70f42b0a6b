/*
 * Static pass-throughs to android.util.Log at debug and error level. The error form can also log a
 * throwable's stack trace.
 */
package com.meituan.android.common.performance.utils;

import android.util.Log;

/**
 * The performance SDK's log.
 */
public final class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
