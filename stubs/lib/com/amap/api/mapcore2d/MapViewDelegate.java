package com.amap.api.mapcore2d;

import android.graphics.Point;
import android.view.View;

/**
 * Stand-in for the 2D map SDK's map core: the camera (centre and zoom level) of a map view and the
 * Web Mercator projection between its screen pixels and latitude/longitude, 256-pixel tiles.
 */
class MapViewDelegate implements Projection {
    final Projection projection = this;
    private final View view;
    double centerLat;
    double centerLon;
    int zoom;

    MapViewDelegate(View view, double centerLat, double centerLon, int zoom) {
        this.view = view;
        this.centerLat = centerLat;
        this.centerLon = centerLon;
        this.zoom = zoom;
    }

    int getMapWidth() {
        return view.getWidth();
    }

    int getMapHeight() {
        return view.getHeight();
    }

    double worldSize() {
        return 256.0 * (1 << zoom);
    }

    double worldX(double lon) {
        return (lon + 180) / 360 * worldSize();
    }

    double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    void latLngToScreenPointF(double lat, double lon, DoublePoint out) {
        out.x = worldX(lon) - worldX(centerLon) + getMapWidth() / 2.0;
        out.y = worldY(lat) - worldY(centerLat) + getMapHeight() / 2.0;
    }

    void latLngToScreenPoint(double lat, double lon, MapPoint out) {
        DoublePoint p = new DoublePoint();
        latLngToScreenPointF(lat, lon, p);
        out.x = (int) Math.round(p.x);
        out.y = (int) Math.round(p.y);
    }

    void screenPointToLatLng(int x, int y, DoublePoint out) {
        double wx = x - getMapWidth() / 2.0 + worldX(centerLon);
        double wy = y - getMapHeight() / 2.0 + worldY(centerLat);
        out.x = wx / worldSize() * 360 - 180;
        out.y = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
    }

    @Override
    public Point toScreenPoint(GeoPoint point, Point out) {
        MapPoint p = new MapPoint();
        latLngToScreenPoint(point.latE6 / 1E6, point.lonE6 / 1E6, p);
        out.set(p.x, p.y);
        return out;
    }

    @Override
    public GeoPoint fromScreenPoint(int x, int y) {
        DoublePoint p = new DoublePoint();
        screenPointToLatLng(x, y, p);
        return new GeoPoint((int) Math.round(p.y * 1E6), (int) Math.round(p.x * 1E6));
    }
}
