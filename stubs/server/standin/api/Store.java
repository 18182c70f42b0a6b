package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Map;

/**
 * The stand-in API server's state: named lists of JSON objects (users, stores, orders, foods, …),
 * seeded from api/seed.json and api/seed-*.json; the paths read and change them in place.
 */
public final class Store {
    private JsonObject data;

    Store() {
        seed();
    }

    /** Reads api/seed.json, then each other api/seed-*.json beside it (one per area), whose lists it adds. */
    void seed() {
        try {
            File dir = new File(Store.class.getResource("/api/seed.json").toURI()).getParentFile();
            String[] names = dir.list();
            Arrays.sort(names);
            data = new JsonObject();
            for (String name : names) {
                if (name.startsWith("seed") && name.endsWith(".json")) {
                    JsonObject part = JsonParser.parseReader(new InputStreamReader(new FileInputStream(new File(dir, name)), "UTF-8")).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                        if (data.has(e.getKey()) && e.getValue().isJsonArray()) {
                            data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                        } else {
                            data.add(e.getKey(), e.getValue());
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The named list, made empty if the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The seed's top-level value under name, such as a fixed table. */
    public JsonElement get(String name) {
        return data.get(name);
    }

    /** The first object of the list whose key holds value (compared as text), or null. */
    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest number under key in the list. */
    public long nextId(String list, String key) {
        long max = 0;
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            max = v != null && v.isJsonPrimitive() ? Math.max(max, v.getAsLong()) : max;
        }
        return max + 1;
    }
}
