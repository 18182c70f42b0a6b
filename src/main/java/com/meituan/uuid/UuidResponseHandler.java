/*
 * Turns an HTTP response into a UUID string by reading the body of a 200 response as JSON and
 * taking its "uuid" field. Other status codes or a missing body give null, and a body that is not
 * valid JSON is rethrown as an IOException.
 */
package com.meituan.uuid;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UUID回调处理
 */
final class UuidResponseHandler implements ResponseHandler<String> {

    @Override
    public final String handleResponse(HttpResponse response) throws IOException {
        return parseUuid(response);
    }

    /**
     * 从response中解析uuid
     *
     * @param response       response to be parsed
     */
    private static String parseUuid(HttpResponse response) throws IOException {
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK && response.getEntity() != null) {
            String text = null;
            try {
                text = EntityUtils.toString(response.getEntity());
                JSONObject jsonobject = new JSONObject(text);
                // optString returns an empty string, not null, when the uuid key is absent.
                return jsonobject.optString("uuid");
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        return null;
    }
}
