package com.amap.api.services.core;

import java.util.Map;

/** Stand-in for the search SDK's request base: timeouts, the app's signature, parameters and headers. */
public abstract class BaseRequest {
    protected int connectTimeout;
    protected int readTimeout;
    protected String signature;

    public abstract Map<String, String> getParams();

    public abstract Map<String, String> getHeaders();
}
