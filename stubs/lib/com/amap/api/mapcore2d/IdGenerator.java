package com.amap.api.mapcore2d;

/** Stand-in for the 2D map SDK's overlay id source: the prefix and a running number, e.g. "Polygon1". */
final class IdGenerator {
    private static int count;

    static synchronized String createId(String prefix) {
        return prefix + (++count);
    }
}
