package com.amap.api.services.core;

import com.amap.api.maps2d.AMapException;

/** Stand-in for the search SDK's transport failure: the served AMapException with one of its ERROR_* texts. */
public final class AMapCoreException extends AMapException {
    public AMapCoreException(String message) {
        super(message);
    }
}
