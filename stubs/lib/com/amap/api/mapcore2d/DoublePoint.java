package com.amap.api.mapcore2d;

/** Stand-in for the 2D map SDK's double point: x is longitude (or a screen x) and y latitude (or a screen y). */
final class DoublePoint {
    double x;
    double y;
}
