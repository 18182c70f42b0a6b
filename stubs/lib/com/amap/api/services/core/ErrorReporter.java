package com.amap.api.services.core;

import android.util.Log;

/** Stand-in for the search SDK's error reporter: writes each report to the Android log. */
public final class ErrorReporter {
    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public static void logError(Throwable e, String className, String method) {
        instance.report(e, className, method);
    }

    public void report(Throwable e, String className, String method) {
        Log.w("AMapServices", className + "." + method, e);
    }
}
