/*
 * Holds a response's header map alongside its raw body bytes.
 */
package com.amap.api.services.core;

import java.util.List;
import java.util.Map;

public final class ResponseData {

    public Map<String, List<String>> headers;
    public byte[] data;
}
