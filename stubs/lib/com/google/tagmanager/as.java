package com.google.tagmanager;

import com.google.analytics.midtier.proto.containertag.TypeSystem.Value;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for Tag Manager's function base: its name and the argument keys it needs. */
abstract class as {
    private final String name;
    private final Set<String> requiredKeys;

    as(String name, String... requiredKeys) {
        this.name = name;
        this.requiredKeys = new HashSet<>(Arrays.asList(requiredKeys));
    }

    // Whether the result depends on the arguments alone, so that it may be cached.
    abstract boolean a();

    abstract Value a(Map<String, Value> args);
}
