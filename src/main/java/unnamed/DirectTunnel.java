/*
 * Sends a Request over HttpURLConnection and builds a Response from it. connect wraps execute in
 * an Execution, so no network work starts until the Observable is subscribed, and an IOException
 * becomes an onError. execute reads its timeout from the request or from GlobalConfig, sends the
 * body for methods other than GET, collects the headers and reads the body. The connection is
 * closed in every case.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The default route: the request goes straight to its host over HTTP.
 */
class DirectTunnel implements TunnelSource {

    @Override
    public Observable<Response> connect(Request request) {
        // fromCallable defers the call until subscription and delivers any thrown exception as an
        // error.
        return Observable.fromCallable(new Execution(request));
    }

    /**
     * The request's body: its stream (from the start, where the stream can go back) or its text.
     */
    static byte[] readBody(Request request) throws IOException {
        InputStream in = request.getBodyStream();
        if (in == null) {
            return request.getBody() == null ? null : request.getBody().getBytes("UTF-8");
        }
        // A body stream that supports mark can be rewound and sent again, for example a FormBody,
        // which rewinds to its start. A stream without mark support is read from wherever it now
        // stands.
        if (in.markSupported()) {
            in.reset();
        }
        return readAll(in);
    }

    /**
     * Reads until end of stream in 4 KB chunks. A 10000-byte stream takes three reads of 4096,
     * 4096 and 1808 bytes.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Response execute(Request request) throws IOException {
        URL url = new URL(request.getUrl());
        HttpURLConnection connection = (HttpURLConnection) (request.getProxy() == null ? url.openConnection() : url.openConnection(request.getProxy()));
        try {
            // A request timeout of 0 or less means the configured default, 15000 ms until the
            // config server says otherwise. The one value is used for both connecting and reading.
            int timeout = request.getTimeout() > 0 ? request.getTimeout() : GlobalConfig.getInstance().getRequestTimeout();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Follow-redirects is set per connection, so a request's choice does not change the
            // process-wide default.
            connection.setInstanceFollowRedirects(request.getFollowRedirects());
            connection.setRequestMethod(request.getMethod());
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = readBody(request);
            // A body given with GET is silently not sent. Setting doOutput on the connection would
            // otherwise turn the request into a POST.
            if (body != null && !"GET".equals(request.getMethod())) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            ResponseBuilder builder = new ResponseBuilder();
            builder.statusCode = connection.getResponseCode();
            HashMap<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The null key is the status line, which is skipped. Names are lower-cased and
                // only the first value is kept, so a repeated header such as Set-Cookie keeps only
                // its first value.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
                }
            }
            // For 4xx and 5xx the body comes from the error stream, since getInputStream throws
            // for these. The error stream may be null, which gives an empty body.
            InputStream in = builder.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return builder.setHeaders(headers).setBody(in == null ? new byte[0] : readAll(in))
                    .setTimestamp(System.currentTimeMillis()).setComplete(true).build();
        } finally {
            // Runs even when the request throws, so a failed request never leaves the connection
            // open.
            connection.disconnect();
        }
    }

    /**
     * Adapts execute to Callable for fromCallable. It holds only the request.
     */
    static final class Execution implements Callable<Response> {
        private final Request request;

        Execution(Request request) {
            this.request = request;
        }

        @Override
        public Response call() throws IOException {
            return execute(request);
        }
    }
}
