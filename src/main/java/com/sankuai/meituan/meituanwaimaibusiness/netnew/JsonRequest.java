/*
 * Build it with the url and the data class, chain addParam, setListener and setTag, then pass it
 * to RequestManager.sendRequest. Volley reads the fields through getParams, which adds the common
 * ones at send time. parseNetworkResponse fills a JsonResponse and consults the listener on the
 * worker thread; deliverResponse or deliverError then run on the main thread. Without a listener,
 * the request is sent and its answer ignored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.netnew;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.SpecialError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A form POST whose answer is the {code, msg, data} envelope. The data is read as the given class
 * (JSONObject, JSONArray, String, or a class Gson fills; without one it stays as it came), then the
 * listener's onParse decides on the worker thread whether the answer counts as success: success goes
 * to onSuccess, anything else to onError with the server's msg, both on the main thread.
 */
public class JsonRequest<T> extends Request<JsonResponse<T>> {
    /**
     * Null keeps the data as the parsed JSON value.
     */
    private final Class<T> dataClass;
    /**
     * The common fields are added only in getParams, so a field added here under the same name
     * replaces the common value.
     */
    private final Map<String, String> params = new HashMap<>();
    private Listener<T> listener;

    public interface Listener<T> {
        boolean onParse(JSONObject envelope, JsonResponse<T> response);

        void onSuccess(JsonResponse<T> response);

        void onError(VolleyError error);
    }

    public JsonRequest(String url) {
        this(url, null);
    }

    public JsonRequest(String url, Class<T> dataClass) {
        super(Method.POST, url, null);
        this.dataClass = dataClass;
        setShouldCache(false);
    }

    public JsonRequest<T> addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public JsonRequest<T> addParam(Map<String, String> map) {
        params.putAll(map);
        return this;
    }

    public JsonRequest<T> setListener(Listener<T> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public JsonRequest<T> setTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    @Override
    protected Map<String, String> getParams() {
        return RequestManager.withCommonParams(params);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<JsonResponse<T>> parseNetworkResponse(NetworkResponse networkResponse) {
        JsonResponse<T> response = new JsonResponse<>();
        JSONObject envelope;
        try {
            envelope = new JSONObject(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8")));
            // A missing code reads as 1, so an envelope without one never counts as success.
            response.code = envelope.optInt("code", 1);
            response.msg = envelope.optString("msg", "");
            Object data = envelope.opt("data");
            if (data == null || data == JSONObject.NULL) {
                response.data = null;
            } else if (dataClass == null || dataClass.isInstance(data)) {
                response.data = (T) data;
            } else if (dataClass == String.class) {
                response.data = (T) data.toString();
            } else if (dataClass != JSONObject.class && dataClass != JSONArray.class) {
                // Gson works from the JSON text. A mismatch throws, and the catch below turns it
                // into a ParseError.
                response.data = new Gson().fromJson(data.toString(), dataClass);
            }
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
        // Without a listener, every well-formed envelope is treated as success, whatever its code.
        if (listener != null && !listener.onParse(envelope, response)) {
            // A rejected answer becomes an error carrying its msg. Code 1001 gives a SpecialError,
            // which deliverError turns into a logout.
            return Response.error(RequestManager.codeError(response.code, response.msg));
        }
        return Response.success(response, null);
    }

    @Override
    protected void deliverResponse(JsonResponse<T> response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The logout runs on the main thread before the listener hears the error.
        if (error instanceof SpecialError) {
            RequestManager.logout(error.getMessage());
        }
        if (listener != null) {
            listener.onError(error);
        }
    }
}
