package com.google.tagmanager;

import com.google.analytics.containertag.common.Key;
import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Map;

/** Stand-in for Tag Manager's predicate base: a boolean value of the ARG0 and ARG1 arguments, false when one is missing. */
abstract class cp extends as {
    private static final String ARG0 = Key.ARG0.toString();
    private static final String ARG1 = Key.ARG1.toString();

    cp(String name) {
        super(name, ARG0, ARG1);
    }

    protected abstract boolean a(Value first, Value second, Map<String, Value> args);

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public Value a(Map<String, Value> args) {
        Value first = args.get(ARG0);
        Value second = args.get(ARG1);
        return es.a((Object) (first != null && second != null && a(first, second, args)));
    }
}
