package com.google.tagmanager;

/** Stand-in for Tag Manager's silent logger, which TagLog uses once logging is switched off. */
final class by implements Logger {
    @Override
    public void e(String message) {
    }

    @Override
    public void e(String message, Throwable throwable) {
    }

    @Override
    public void w(String message) {
    }

    @Override
    public void w(String message, Throwable throwable) {
    }

    @Override
    public void i(String message) {
    }

    @Override
    public void d(String message) {
    }

    @Override
    public void v(String message) {
    }

    @Override
    public LogLevel getLogLevel() {
        return LogLevel.NONE;
    }
}
