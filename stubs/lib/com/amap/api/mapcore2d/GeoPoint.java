package com.amap.api.mapcore2d;

/** Stand-in for the 2D map SDK's geographic point in microdegrees, latitude first. */
final class GeoPoint {
    final int latE6;
    final int lonE6;

    GeoPoint(int latE6, int lonE6) {
        this.latE6 = latE6;
        this.lonE6 = lonE6;
    }
}
