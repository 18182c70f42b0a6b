package com.amap.api.mapcore2d;

/** Stand-in for the 2D map SDK's integer map point: x is longitude and y latitude, in microdegrees. */
final class MapPoint {
    int x;
    int y;
}
