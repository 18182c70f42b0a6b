package com.amap.api.mapcore2d;

import com.amap.api.services.core.CoreUtil;

/** Stand-in for the 2D map SDK's exception logger: hands on to the SDK's CoreUtil.logError. */
final class ExceptionLogger {
    static void log(Throwable e, String className, String method) {
        CoreUtil.logError(e, className, method);
    }
}
