package com.amap.api.mapcore2d;

import com.amap.api.maps2d.AMapException;

/** Stand-in for the 2D map SDK's request failure: the served AMapException with its message. */
final class RequestException extends AMapException {
    RequestException(String message) {
        super(message);
    }
}
