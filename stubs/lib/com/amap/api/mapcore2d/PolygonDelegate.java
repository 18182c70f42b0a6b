package com.amap.api.mapcore2d;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

/** Stand-in for the 2D map SDK's polygon overlay interface. */
interface PolygonDelegate extends OverlayDelegate {
    void setPoints(List<LatLng> points);

    List<LatLng> getLatLngs();

    boolean containsLatLng(LatLng latLng);

    void setFillColor(int color);

    int getFillColor();

    void setStrokeColor(int color);

    int getStrokeColor();

    void setStrokeWidth(float width);

    float getStrokeWidth();
}
