package com.amap.api.services.core;

/**
 * Stand-in for the search SDK's settings: timeouts, request mode (1 GET, 2 POST) and the web
 * service's host, which the system property amap.services.host overrides.
 */
public final class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public int connectTimeout() {
        return 20000;
    }

    public int readTimeout() {
        return 20000;
    }

    public int requestMode() {
        return 1;
    }

    public String host() {
        return System.getProperty("amap.services.host", "https://restapi.amap.com");
    }
}
