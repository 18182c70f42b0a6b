package com.amap.api.mapcore2d;

/** Stand-in for the 2D map SDK's screen metrics: the display density, set when a map view is made. */
final class ScreenUtil {
    static float density = 1f;
}
