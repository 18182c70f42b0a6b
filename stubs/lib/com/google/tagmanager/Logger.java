package com.google.tagmanager;

/** Stand-in for Tag Manager's logger interface. */
interface Logger {
    enum LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR, NONE }

    void e(String message);

    void e(String message, Throwable throwable);

    void w(String message);

    void w(String message, Throwable throwable);

    void i(String message);

    void d(String message);

    void v(String message);

    LogLevel getLogLevel();
}
