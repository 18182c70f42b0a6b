package com.amap.api.mapcore2d;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.VisibleRegion;

/** Stand-in for the 2D map SDK's projection interface. */
interface ProjectionDelegate {
    Point toScreenPoint(LatLng latLng);

    PointF toPointF(LatLng latLng);

    LatLng fromScreenPoint(Point point);

    VisibleRegion getVisibleRegion();
}
