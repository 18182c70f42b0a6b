/*
 * Declares conversions between GeoPoint values and integer screen coordinates, in both directions.
 */
package com.amap.api.mapcore2d;

import android.graphics.Point;

interface Projection {
    Point toScreenPoint(GeoPoint point, Point point2);

    GeoPoint fromScreenPoint(int x, int y);
}
