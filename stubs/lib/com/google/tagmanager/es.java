package com.google.tagmanager;

import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value.Type;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Tag Manager's value conversions: Java objects to values (f() is the shared default
 * value for "no result"), values to strings, objects and numbers (d() is the shared "not a number").
 */
final class es {
    private static final Value DEFAULT = new Value(Type.STRING, "", null, null);
    private static final er NOT_A_NUMBER = new er(Double.NaN);

    static Value f() {
        return DEFAULT;
    }

    static er d() {
        return NOT_A_NUMBER;
    }

    static Value a(Object o) {
        if (o instanceof Value) {
            return (Value) o;
        }
        if (o == null) {
            return DEFAULT;
        }
        if (o instanceof Boolean) {
            return new Value(Type.BOOLEAN, o, null, null);
        }
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return new Value(Type.INTEGER, ((Number) o).longValue(), null, null);
        }
        if (o instanceof List) {
            List<Value> items = new ArrayList<>();
            for (Object item : (List<?>) o) {
                items.add(a(item));
            }
            return new Value(Type.LIST, null, items, null);
        }
        if (o instanceof Map) {
            List<Value> keys = new ArrayList<>(), values = new ArrayList<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                keys.add(a(e.getKey()));
                values.add(a(e.getValue()));
            }
            return new Value(Type.MAP, null, keys, values);
        }
        return new Value(Type.STRING, o.toString(), null, null);
    }

    // A list reads as its items joined by commas, a map as key=value pairs joined by commas.
    static String a(Value v) {
        if (v == null) {
            return "";
        }
        StringBuilder s = new StringBuilder();
        if (v.getType() == Type.LIST) {
            for (Value item : v.getListItemList()) {
                s.append(s.length() > 0 ? "," : "").append(a(item));
            }
            return s.toString();
        }
        if (v.getType() == Type.MAP) {
            for (int i = 0; i < v.getMapKeyCount(); i++) {
                s.append(i > 0 ? "," : "").append(a(v.getMapKey(i))).append('=').append(a(v.getMapValue(i)));
            }
            return s.toString();
        }
        return String.valueOf(v.getScalar());
    }

    static Object f(Value v) {
        if (v.getType() == Type.LIST) {
            List<Object> items = new ArrayList<>();
            for (Value item : v.getListItemList()) {
                items.add(f(item));
            }
            return items;
        }
        if (v.getType() == Type.MAP) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < v.getMapKeyCount(); i++) {
                map.put(f(v.getMapKey(i)), f(v.getMapValue(i)));
            }
            return map;
        }
        return v.getScalar();
    }

    // Integers and strings that read as numbers convert; anything else is d().
    static er b(Value v) {
        if (v != null && v.getType() == Type.INTEGER) {
            return new er(((Long) v.getScalar()).doubleValue());
        }
        if (v != null && v.getType() == Type.STRING) {
            try {
                return new er(Double.parseDouble(((String) v.getScalar()).trim()));
            } catch (NumberFormatException e) {
                return NOT_A_NUMBER;
            }
        }
        return NOT_A_NUMBER;
    }
}
