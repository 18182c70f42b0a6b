package standin.amap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the map web service, which can't be had here: answers geocode (/v3/geocode/geo) and
 * reverse geocode (/v3/geocode/regeo) requests from its own table of places (amap/places.json) on a
 * free loopback port, and points the services' host setting (amap.services.host) at itself.
 */
public final class MapWebServer implements HttpHandler {
    private final HttpServer server;
    private final JsonArray places;

    private MapWebServer() throws IOException {
        places = JsonParser.parseReader(new InputStreamReader(MapWebServer.class.getResourceAsStream("/amap/places.json"), "UTF-8")).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public static MapWebServer start() throws IOException {
        MapWebServer stub = new MapWebServer();
        System.setProperty("amap.services.host", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + stub.server.getAddress().getPort());
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // No key parameter is read, where the AMap web service turns away a request without a
        // valid key; any other path gets an error body, and the HTTP status is always 200.
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = path.equals("/v3/geocode/geo") ? geocode(query)
                : path.equals("/v3/geocode/regeo") ? regeocode(query) : status("0", "20002", "ILLEGAL_REQUEST");
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Places whose address holds the asked text, in the asked city if one is given.
    private JsonObject geocode(Map<String, String> query) {
        String address = query.get("address");
        if (address == null || address.isEmpty()) {
            return status("0", "20001", "MISSING_REQUIRED_PARAMS");
        }
        String city = query.get("city");
        JsonArray geocodes = new JsonArray();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            // A plain substring test on the stored address and city, not the service's address
            // parsing, so only text that appears literally in a table entry finds it.
            if (place.get("address").getAsString().contains(address) && (city == null || place.get("city").getAsString().contains(city))) {
                JsonObject g = new JsonObject();
                g.addProperty("formatted_address", place.get("address").getAsString());
                for (String key : new String[]{"province", "city", "district", "adcode", "location"}) {
                    g.add(key, place.get(key));
                }
                geocodes.add(g);
            }
        }
        JsonObject answer = status("1", "10000", "OK");
        answer.addProperty("count", String.valueOf(geocodes.size()));
        answer.add("geocodes", geocodes);
        return answer;
    }

    // The nearest place within the radius (metres, 1000 if not given); empty fields when there is none.
    private JsonObject regeocode(Map<String, String> query) {
        double[] point = location(query.get("location"));
        if (point == null) {
            return status("0", "20000", "INVALID_PARAMS");
        }
        double radius = query.containsKey("radius") ? Double.parseDouble(query.get("radius")) : 1000;
        JsonObject nearest = null;
        double distance = radius;
        // Answers only from the table: a point with no table place within the radius gets empty
        // fields, where the service would describe whatever lies there.
        for (JsonElement e : places) {
            double d = metres(point, location(e.getAsJsonObject().get("location").getAsString()));
            if (d <= distance) {
                nearest = e.getAsJsonObject();
                distance = d;
            }
        }
        JsonObject regeocode = new JsonObject();
        JsonObject component = new JsonObject();
        regeocode.addProperty("formatted_address", nearest == null ? "" : nearest.get("address").getAsString());
        if (nearest != null) {
            for (String key : new String[]{"province", "city", "district", "township", "adcode", "citycode"}) {
                component.add(key, nearest.get(key));
            }
            JsonObject number = new JsonObject();
            number.add("street", nearest.get("street"));
            number.add("number", nearest.get("number"));
            number.add("location", nearest.get("location"));
            number.addProperty("distance", Math.round(distance * 10) / 10.0);
            component.add("streetNumber", number);
        }
        regeocode.add("addressComponent", component);
        JsonObject answer = status("1", "10000", "OK");
        answer.add("regeocode", regeocode);
        return answer;
    }

    private static JsonObject status(String status, String infocode, String info) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("info", info);
        answer.addProperty("infocode", infocode);
        return answer;
    }

    // "longitude,latitude"
    private static double[] location(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double metres(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]), lat2 = Math.toRadians(b[1]);
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
