package com.amap.api.mapcore2d;

import com.amap.api.services.core.CoreUtil;

/** Stand-in for the 2D map SDK's error reporter: hands on to the SDK's CoreUtil.logError. */
final class ErrorReporter {
    static void report(Throwable e, String className, String method) {
        CoreUtil.logError(e, className, method);
    }
}
