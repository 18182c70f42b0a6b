package com.amap.api.mapcore2d;

import com.amap.api.services.core.AMapCoreException;

/** Stand-in for the 2D map SDK's request failure: the same transport failure as the search SDK's. */
final class RequestException extends AMapCoreException {
    RequestException(String message) {
        super(message);
    }
}
