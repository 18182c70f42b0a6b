package com.google.analytics.midtier.proto.containertag;

import java.util.Collections;
import java.util.List;

/** Stand-in for Tag Manager's value type: a string, integer, boolean, list or map value. */
public final class TypeSystem {
    public static final class Value {
        public enum Type { STRING, INTEGER, BOOLEAN, LIST, MAP }

        private final Type type;
        private final Object scalar;
        private final List<Value> items;
        private final List<Value> values;

        // items are a list's items or a map's keys; values are a map's values.
        public Value(Type type, Object scalar, List<Value> items, List<Value> values) {
            this.type = type;
            this.scalar = scalar;
            this.items = items == null ? Collections.<Value>emptyList() : items;
            this.values = values == null ? Collections.<Value>emptyList() : values;
        }

        public Type getType() {
            return type;
        }

        public Object getScalar() {
            return scalar;
        }

        public List<Value> getListItemList() {
            return type == Type.LIST ? items : Collections.<Value>emptyList();
        }

        public int getMapKeyCount() {
            return type == Type.MAP ? items.size() : 0;
        }

        public Value getMapKey(int index) {
            return items.get(index);
        }

        public Value getMapValue(int index) {
            return values.get(index);
        }
    }
}
