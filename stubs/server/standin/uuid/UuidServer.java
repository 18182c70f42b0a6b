package standin.uuid;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device UUID server, which can't be had here: answers POST /uuid/v2/register
 * (form field devid) with {"uuid": …}, one new UUID per device id, kept for the device, on a free
 * loopback port, and points the uuid.server setting at itself.
 */
public final class UuidServer {
    public final Map<String, String> uuids = new ConcurrentHashMap<>();
    private final HttpServer server;

    private UuidServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/uuid/v2/register", this::register);
        server.start();
    }

    public static UuidServer start() throws IOException {
        UuidServer stub = new UuidServer();
        System.setProperty("uuid.server", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + stub.server.getAddress().getPort());
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        String devid = null;
        for (String field : read(exchange.getRequestBody()).split("&")) {
            if (field.startsWith("devid=")) {
                devid = URLDecoder.decode(field.substring(6), "UTF-8");
            }
        }
        int status = "POST".equals(exchange.getRequestMethod()) && devid != null && !devid.isEmpty() ? 200 : 400;
        byte[] body = (status == 200 ? "{\"uuid\":\"" + uuids.computeIfAbsent(devid, id -> UUID.randomUUID().toString().replace("-", "").toUpperCase()) + "\"}"
                : "{\"error\":\"devid required\"}").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
