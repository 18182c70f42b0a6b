/*
 * Volley reads the form through getParams. On the worker thread, parseNetworkResponse decodes the
 * body and hands the envelope to onParseResponse; then, on the main thread, the same envelope goes
 * to onResponse. Decode failures and network errors go to onErrorResponse instead. The code is
 * never checked here; the listener decides.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.NetListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A form POST of exactly the given fields whose answer, the {code, msg, data} envelope, goes to a
 * NetListener whatever its code.
 */
public class PostRequest<T> extends Request<JSONObject> {
    private final Map<String, String> params;
    private final NetListener listener;

    public PostRequest(String url, Map<String, String> params, NetListener listener) {
        super(Method.POST, url, null);
        // A null map becomes an empty one, so getParams never returns null.
        this.params = params == null ? new HashMap<String, String>() : params;
        this.listener = listener;
        // Caching is off, so every POST reaches the server.
        setShouldCache(false);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        JSONObject envelope;
        try {
            // The charset comes from the Content-Type header and falls back to UTF-8 when the
            // header names none.
            envelope = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
        listener.onParseResponse(envelope);
        // The null cache entry means the answer is never stored.
        return Response.success(envelope, null);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
