package com.amap.api.mapcore2d;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

/** Stand-in for the 2D map SDK's polyline overlay interface. */
interface PolylineDelegate extends OverlayDelegate {
    void setPoints(List<LatLng> points);

    List<LatLng> getLatLngs();

    void setWidth(float width);

    float getWidth();

    void setColor(int color);

    int getColor();

    void setDashed(boolean dashed);

    boolean isDashed();

    void setGeodesic(boolean geodesic);

    boolean isGeodesic();
}
