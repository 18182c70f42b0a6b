package com.google.tagmanager;

import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

/** Stand-in for Tag Manager's string predicate base: compares the two arguments as strings. */
abstract class eh extends cp {
    eh(String name) {
        super(name);
    }

    protected abstract boolean a(String first, String second, Map<String, Value> args);

    @Override
    protected boolean a(Value first, Value second, Map<String, Value> args) {
        return a(es.a(first), es.a(second), args);
    }
}
