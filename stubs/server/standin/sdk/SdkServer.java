package standin.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's HTTP servers, which can't be had here, on a free loopback port: the
 * network log upload (/sdklog/uploadlog, checks the md5 header), the code log upload
 * (/api/codelog/upload), the config broker (/broker-service/api/config: its switches; .../tunnelconfig:
 * the routing settings, naming the tunnel stand-in), the statistics report (/broker-service/api/report,
 * gzip or plain lines), the host report (/broker-service/api/hosts) and a key-value resource (/kv/<key>)
 * for requests to go to. start() points the SDK's host settings at it.
 */
public final class SdkServer implements HttpHandler {
    private final HttpServer server;
    public final List<byte[]> logUploads = new CopyOnWriteArrayList<byte[]>();
    public final List<String> codeLogs = new CopyOnWriteArrayList<String>();
    public final List<String> reportLines = new CopyOnWriteArrayList<String>();
    public final List<String> hostReports = new CopyOnWriteArrayList<String>();
    public final Map<String, String> switches = new ConcurrentHashMap<String, String>();
    public final JSONObject tunnelConfig = new JSONObject();
    /** Uploads still to be refused ("fail"), one less each time. */
    public final AtomicInteger failUploads = new AtomicInteger();
    private final Map<String, byte[]> store = new ConcurrentHashMap<String, byte[]>();

    private SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public static SdkServer start() throws IOException {
        SdkServer stub = new SdkServer();
        String base = stub.url();
        for (String host : new String[]{"config-broker.example", "metrics.example", "upload.example", "codelog.example"}) {
            System.setProperty("sdk.host." + host, base);
        }
        System.setProperty("sdklog.upload.url", base + "/sdklog/uploadlog");
        System.setProperty("codelog.upload.url", base + "/api/codelog/upload");
        return stub;
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            serve(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        int status = 200;
        String answer;
        if (path.equals("/sdklog/uploadlog")) {
            boolean intact = md5(body).equals(exchange.getRequestHeaders().getFirst("md5"));
            boolean ok = intact && failUploads.getAndDecrement() <= 0;
            if (ok) {
                logUploads.add(body);
            }
            answer = new JSONObject().put("status", ok ? "success" : "fail").toString();
        } else if (path.equals("/api/codelog/upload")) {
            codeLogs.add(new String(body, "UTF-8"));
            answer = "{\"status\":\"success\"}";
        } else if (path.equals("/broker-service/api/config")) {
            JSONArray types = new JSONArray();
            for (Map.Entry<String, String> s : switches.entrySet()) {
                types.put(new JSONObject().put("id", s.getKey()).put("enable", Boolean.parseBoolean(s.getValue())));
            }
            answer = new JSONObject().put("types", types).put("sampleConfig", new JSONArray()).put("hertz", new JSONArray()).toString();
        } else if (path.equals("/broker-service/api/tunnelconfig")) {
            answer = tunnelConfig.toString();
        } else if (path.equals("/broker-service/api/report")) {
            boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            String text = new String(gzip ? read(new GZIPInputStream(new java.io.ByteArrayInputStream(body))) : body, "UTF-8");
            for (String line : text.split("\n")) {
                reportLines.add((gzip ? "gzip " : "plain ") + line);
            }
            answer = "ok";
        } else if (path.startsWith("/broker-service/api/hosts")) {
            hostReports.add(exchange.getRequestURI().getRawQuery());
            answer = "ok";
        } else if (path.startsWith("/kv/")) {
            String key = path.substring(4);
            if (exchange.getRequestMethod().equals("GET")) {
                byte[] value = store.get(key);
                status = value == null ? 404 : 200;
                answer = value == null ? "" : new String(value, "UTF-8");
            } else {
                store.put(key, body);
                answer = "stored " + key;
            }
        } else {
            status = 404;
            answer = "";
        }
        byte[] out = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] body) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)).toString(16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
