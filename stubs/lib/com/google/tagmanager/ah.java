package com.google.tagmanager;

import android.util.Log;

/** Stand-in for Tag Manager's default logger: writes warnings and errors to the Android log. */
final class ah implements Logger {
    private static final String TAG = "GoogleTagManager";

    private boolean on(LogLevel level) {
        return level.compareTo(getLogLevel()) >= 0;
    }

    @Override
    public void e(String message) {
        if (on(LogLevel.ERROR)) Log.e(TAG, message);
    }

    @Override
    public void e(String message, Throwable throwable) {
        if (on(LogLevel.ERROR)) Log.e(TAG, message, throwable);
    }

    @Override
    public void w(String message) {
        if (on(LogLevel.WARNING)) Log.w(TAG, message);
    }

    @Override
    public void w(String message, Throwable throwable) {
        if (on(LogLevel.WARNING)) Log.w(TAG, message, throwable);
    }

    @Override
    public void i(String message) {
        if (on(LogLevel.INFO)) Log.i(TAG, message);
    }

    @Override
    public void d(String message) {
        if (on(LogLevel.DEBUG)) Log.d(TAG, message);
    }

    @Override
    public void v(String message) {
        if (on(LogLevel.VERBOSE)) Log.v(TAG, message);
    }

    @Override
    public LogLevel getLogLevel() {
        // The level is fixed at WARNING in this stub; Tag Manager's default logger starts at
        // WARNING but can be changed through setLogLevel.
        return LogLevel.WARNING;
    }
}
