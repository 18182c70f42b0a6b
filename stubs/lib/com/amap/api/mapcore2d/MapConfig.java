package com.amap.api.mapcore2d;

/** Stand-in for the 2D map SDK's map settings that tile overlays read: their map and memory cache size. */
final class MapConfig {
    static final class CacheConfig {
        final int capacity;
        final int maxSize;

        CacheConfig(int capacity, int maxSize) {
            this.capacity = capacity;
            this.maxSize = maxSize;
        }
    }

    final MapDelegate map;
    final CacheConfig cacheConfig;

    MapConfig(MapDelegate map, int capacity, int maxSize) {
        this.map = map;
        this.cacheConfig = new CacheConfig(capacity, maxSize);
    }
}
