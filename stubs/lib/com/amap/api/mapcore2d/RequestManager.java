package com.amap.api.mapcore2d;

import com.amap.api.services.core.AMapCoreException;
import com.amap.api.services.core.RequestClient;

/** Stand-in for the 2D map SDK's HTTP client: GETs a request's address through the SDK's RequestClient. */
final class RequestManager {
    private static final RequestManager instance = new RequestManager();

    static RequestManager getInstance(boolean https) {
        return instance;
    }

    byte[] makeRequest(BaseRequest request) throws RequestException {
        try {
            return RequestClient.fetch(request.getURL(), null, null, 20000, 20000);
        } catch (AMapCoreException e) {
            throw new RequestException(e.getErrorMessage());
        }
    }
}
