package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here. It answers form POSTs (and query
 * strings) on a loopback port in the app's envelope {code, msg, data}, from the state in Store
 * (seeded from api/seed.json). Each area's paths are a class of this package implementing Paths:
 * every such class is found and registered at start, so a new area needs no change here.
 * Standalone: ApiServer [port] (0 or none = a free port); the app then runs with -Dapi.host=HOST:PORT.
 */
public final class ApiServer implements HttpHandler {
    /** Answers one path: the envelope's data, or a Failure for a non-zero code. */
    public interface Handler {
        JsonElement answer(Call call) throws Failure;
    }

    /** One area's paths. */
    public interface Paths {
        void register(ApiServer server);
    }

    public static final class Failure extends Exception {
        final int code;
        final JsonElement data;

        public Failure(int code, String msg) {
            this(code, msg, null);
        }

        /** A failure whose envelope also carries data (such as a new quote). */
        public Failure(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer server;

    private ApiServer(int port) throws Exception {
        File dir = new File(ApiServer.class.getResource("ApiServer.class").toURI()).getParentFile();
        String[] names = dir.list();
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith(".class") && !name.contains("$")) {
                Class<?> type = Class.forName(ApiServer.class.getPackage().getName() + "." + name.substring(0, name.length() - 6));
                if (Paths.class.isAssignableFrom(type) && !type.isInterface()) {
                    ((Paths) type.newInstance()).register(this);
                }
            }
        }
        // The server binds only to the loopback address, so the app can reach it only from the
        // same machine, not over a network as it would reach a real API server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static ApiServer start(int port) throws Exception {
        return new ApiServer(port);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The value for the app's api.host setting. */
    public String host() {
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        store.seed();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        form(new String(read(exchange.getRequestBody()), "UTF-8"), params);
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = handlers.get(path);
        JsonObject envelope = new JsonObject();
        try {
            if (handler == null) {
                throw new Failure(1, "no such path: " + path);
            }
            envelope.add("data", handler.answer(new Call(path, params, store)));
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "");
        } catch (Failure failure) {
            envelope.addProperty("code", failure.code);
            envelope.addProperty("msg", failure.getMessage());
            if (failure.data != null) {
                envelope.add("data", failure.data);
            }
        }
        byte[] body = envelope.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in API server: run the app with -Dapi.host=" + server.host());
    }
}
