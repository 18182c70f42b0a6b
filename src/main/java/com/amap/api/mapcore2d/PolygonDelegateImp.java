/*
 * Holds a polygon overlay. setPoints turns the given coordinates into map points and bounds. draw
 * projects those points to the screen and paints a closed path, filled and then outlined.
 * getLatLngs converts the stored map points back for hit testing. The style setters only store
 * values; setZIndex is the one setter that asks the map to redraw. The id is created lazily once;
 * refresh uses it to remove this overlay from the map, and isSameOverlay uses it to match
 * overlays.
 */
package com.amap.api.mapcore2d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PolygonDelegateImp
        implements PolygonDelegate {
    private MapDelegate map;
    private float zIndex = 0.0F;
    private int strokeColor;
    private float strokeWidth;
    private List<MapPoint> points = new ArrayList<>();
    private int fillColor;
    private boolean visible = true;
    private String id;
    private LatLngBounds bounds = null;

    public PolygonDelegateImp(MapDelegate map) {
        this.map = map;
        try {
            // getId creates an id only while the field is null, so every later call returns this
            // same value.
            this.id = getId();
        } catch (RemoteException e) {
            MapUtil.reportException(e, "PolygonDelegateImp", "PolygonDelegateImp");
        }
    }

    @Override
    public final void refresh() throws RemoteException {
        this.map.removeOverlay(getId());
    }

    @Override
    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        this.map.invalidate();
    }

    @Override
    public final boolean hasBounds() {
        // Returns false until setPoints has run. After that it updates the map's bounds as a side
        // effect and returns true.
        if (this.bounds == null) {
            return false;
        }
        MapDelegate.updateMapBounds();
        return true;
    }

    @Override
    public final void setFillColor(int color) {
        this.fillColor = color;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public final String getId() throws RemoteException {
        if (this.id == null) {
            this.id = IdGenerator.createId("Polygon");
        }
        return this.id;
    }

    @Override
    public final int getFillColor() {
        return this.fillColor;
    }

    @Override
    public final float getZIndex() {
        return this.zIndex;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn for a null or empty point list, and a single point gives a path with
        // one vertex.
        if (this.points == null) {
            return;
        }
        if (this.points.size() == 0) {
            return;
        }
        Path path = new Path();
        GeoPoint geoPoint = new GeoPoint(this.points.get(0).y,
                this.points.get(0).x);
        Point screenPoint = new Point();
        Point projected = this.map.mapCore.projection.toScreenPoint(geoPoint, screenPoint);
        path.moveTo(projected.x, projected.y);
        for (int i = 1; i < this.points.size(); i++) {
            GeoPoint nextGeoPoint = new GeoPoint(this.points.get(i).y,
                    this.points.get(i).x);
            screenPoint = new Point();
            projected = this.map.mapCore.projection.toScreenPoint(nextGeoPoint, screenPoint);
            path.lineTo(projected.x, projected.y);
        }
        Paint paint = new Paint();
        paint.setColor(this.fillColor);
        paint.setAntiAlias(true);
        // Closing the path joins the last vertex to the first, so the stored points do not need a
        // repeated closing point.
        path.close();
        paint.setStyle(Paint.Style.FILL);
        // The fill is painted first and the outline second with the same path, so the stroke lies
        // on top of the fill.
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.strokeColor);
        paint.setStrokeWidth(this.strokeWidth);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void setPoints(List<LatLng> latLngs) {
        LatLngBounds.Builder builder = LatLngBounds.builder();

        // Replaces the previous points and keeps consecutive equal coordinates only once. For
        // example, A, A, B, C, A becomes A, B, C, A, and then A, B, C after the closing check
        // below.
        this.points.clear();
        if (latLngs != null) {
            LatLng previous = null;
            Iterator<LatLng> iterator = latLngs.iterator();
            while (iterator.hasNext()) {
                LatLng latLng = iterator.next();
                if (!latLng.equals(previous)) {
                    MapPoint point = new MapPoint();
                    this.map.latLngToMapPoint(latLng.latitude, latLng.longitude, point);
                    this.points.add(point);
                    previous = latLng;
                    builder.include(latLng);
                }
            }
            int size = this.points.size();

            // drop a closing point that repeats the first one
            if (size > 1) {
                MapPoint first = this.points.get(0);
                MapPoint last = this.points.get(size - 1);
                // The comparison is in map-point units, so a last point that converts to the same
                // map point as the first is removed even if its coordinates differ slightly.
                if ((first.x == last.x) && (first.y == last.y)) {
                    this.points.remove(size - 1);
                }
            }
        }
        // The bounds include every kept coordinate, including a closing point removed above.
        this.bounds = builder.build();
    }

    @Override
    public final void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final boolean isSameOverlay(OverlayDelegate other) throws RemoteException {
        if ((equals(other)) || (other.getId().equals(getId()))) {
            return true;
        }
        return false;
    }

    @Override
    public final void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    @Override
    public final int getStrokeColor() {
        return this.strokeColor;
    }

    @Override
    public final List<LatLng> getLatLngs() {
        // Map points are converted back to coordinates, so the result is the deduplicated, open
        // ring rather than the caller's input list.
        if (this.points != null) {
            List<LatLng> latLngs = new ArrayList<>();
            Iterator<MapPoint> iterator = this.points.iterator();

            while (iterator.hasNext()) {
                MapPoint point = iterator.next();
                if (point != null) {
                    DoublePoint lonLat = new DoublePoint();
                    MapDelegate.mapPointToLatLng(point.x, point.y, lonLat);
                    LatLng latLng = new LatLng(lonLat.y, lonLat.x);
                    latLngs.add(latLng);
                }
            }
            return latLngs;
        }
        return null;
    }

    @Override
    public final boolean containsLatLng(LatLng latLng) {
        // Tests against the converted points, which are the same vertices that draw paints.
        return MapUtil.polygonContains(latLng, getLatLngs());
    }

    @Override
    public final int identityHash() {
        // Returns Object's identity-based hash code.
        return super.hashCode();
    }
}
