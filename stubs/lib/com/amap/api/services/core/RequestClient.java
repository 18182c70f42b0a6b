package com.amap.api.services.core;

import com.amap.api.maps2d.AMapException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Stand-in for the search SDK's HTTP client: sends a request's parameters by GET or POST with the
 * app's signature header, and turns transport failures into the served AMapException texts.
 */
public final class RequestClient extends HttpClientConfig {
    private static final RequestClient instance = new RequestClient();

    public static RequestClient getInstance(boolean https) {
        return instance;
    }

    byte[] doGet(BaseApiRequest<?, ?> request) throws AMapCoreException {
        String query = encode(request.getParams());
        String url = query.isEmpty() ? request.url : request.url + "?" + query;
        return fetch(url, null, headers(request), request.connectTimeout, request.readTimeout);
    }

    byte[] doPost(BaseApiRequest<?, ?> request) throws AMapCoreException {
        byte[] body = encode(request.getParams()).getBytes();
        return fetch(request.url, body, headers(request), request.connectTimeout, request.readTimeout);
    }

    private static Map<String, String> headers(BaseRequest request) {
        Map<String, String> headers = new HashMap<>();
        if (request.getHeaders() != null) {
            headers.putAll(request.getHeaders());
        }
        if (request.signature != null) {
            headers.put("X-Signature", request.signature);
        }
        return headers;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            try {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.append(query.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }

    public static byte[] fetch(String url, byte[] body, Map<String, String> headers, int connectTimeout, int readTimeout) throws AMapCoreException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(instance.hostnameVerifier);
            }
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    connection.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new AMapCoreException(AMapException.ERROR_CONNECTION);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (ConnectException e) {
            throw new AMapCoreException(AMapException.ERROR_CONNECTION);
        } catch (SocketTimeoutException e) {
            throw new AMapCoreException(AMapException.ERROR_SOCKE_TIME_OUT);
        } catch (SocketException e) {
            throw new AMapCoreException(AMapException.ERROR_SOCKET);
        } catch (UnknownHostException e) {
            throw new AMapCoreException(AMapException.ERROR_UNKNOW_HOST);
        } catch (UnknownServiceException e) {
            throw new AMapCoreException(AMapException.ERROR_UNKNOW_SERVICE);
        } catch (MalformedURLException e) {
            throw new AMapCoreException(AMapException.ERROR_URL);
        } catch (IOException e) {
            throw new AMapCoreException(AMapException.ERROR_IO);
        }
    }
}
