/*
 * Stand-in for the template library's data object (a JSON-style map under a renamed type): a map
 * of names to values, with number reads that take numbers or numeric text (0 when absent).
 */
package unnamed;

import java.util.HashMap;

public class DataMap extends HashMap<String, Object> {
    public int getIntValue(String key) {
        return (int) getDoubleValue(key);
    }

    public double getDoubleValue(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value == null || value.toString().isEmpty() ? 0 : Double.parseDouble(value.toString());
    }

    public DataMap putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
