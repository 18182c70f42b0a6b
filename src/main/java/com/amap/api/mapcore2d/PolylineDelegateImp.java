/*
 * Holds a polyline overlay. setPoints turns the given coordinates into map points, either straight
 * or, in geodesic mode, as sampled curves between neighbours, and collects bounds. draw projects
 * the points to the screen and strokes them, dashed if that flag is set. The geodesic flag is read
 * only when setPoints runs, so it must be set before the points for curves to appear, while
 * getLatLngs reads both geodesic and dashed on every call. Style setters only store values, and
 * setZIndex is the one setter that asks the map to redraw.
 */
package com.amap.api.mapcore2d;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class PolylineDelegateImp implements PolylineDelegate {
    private float width = 10.0F;
    private MapDelegate map;
    private int color = -16777216;
    private float zIndex = 0.0F;
    private boolean visible = true;
    private List<MapPoint> points = new ArrayList<>();
    private String id;
    private boolean dashed = false;
    private boolean geodesic = false;
    /**
     * Holds the list last passed to setPoints, which getLatLngs returns as is in geodesic or
     * dashed mode.
     */
    private List<LatLng> originalPoints = new ArrayList<>();
    private LatLngBounds bounds = null;

    public PolylineDelegateImp(MapDelegate map) {
        this.map = map;
        try {
            // getId fills the field on its first call and returns the same id afterwards.
            this.id = this.getId();
        } catch (RemoteException e) {
            MapUtil.reportException(e, "PolylineDelegateImp", "PolylineDelegateImp");
        }
    }

    @Override
    public final void refresh() throws RemoteException {
        this.map.removeOverlay(this.getId());
    }

    @Override
    public final String getId() throws RemoteException {
        if (this.id == null) {
            this.id = IdGenerator.createId("Polyline");
        }
        return this.id;
    }

    @Override
    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        this.map.invalidate();
    }

    @Override
    public final void setWidth(float width) {
        this.width = width;
    }

    @Override
    public final void setColor(int color) {
        this.color = color;
    }

    @Override
    public final boolean hasBounds() {
        // Returns false until a setPoints call has produced at least one point. After that it
        // updates the map's bounds and returns true.
        if (this.bounds == null) {
            return false;
        }
        MapDelegate.updateMapBounds();
        return true;
    }

    // Samples 11 points of the weighted quadratic Bezier curve through the three control points.
    private static void addCurvePoints(List<MapPoint> controlPoints, List<MapPoint> output, double weight) {
        // Does nothing unless given exactly three control points. Each coordinate is ((1-t)²·P0 +
        // 2t(1-t)w·P1 + t²·P2) divided by ((1-t)² + 2t(1-t)w + t²), truncated to int, for t = 0,
        // 0.1, ..., 1. At t = 0 and t = 1 this gives the end points exactly, and with w = 1 at t =
        // 0.5 it gives 0.25·P0 + 0.5·P1 + 0.25·P2.
        if (controlPoints.size() == 3) {
            for (int step = 0; step <= 10; step = (int) (step + 1.0F)) {
                float t = step / 10.0F;
                MapPoint point = new MapPoint();
                point.x = (int) (((1.0D - (double) t) * (1.0D - (double) t) * ((double) controlPoints.get(0).x) + 2.0F * t * (1.0D - (double) t) * ((double) controlPoints.get(1).x) * weight + (double) (controlPoints.get(2).x * (t * t))) / ((1.0D - (double) t) * (1.0D - (double) t) + 2.0F * t * (1.0D - (double) t) * weight + (double) (t * t)));
                point.y = (int) (((1.0D - (double) t) * (1.0D - (double) t) * ((double) controlPoints.get(0).y) + 2.0F * t * (1.0D - (double) t) * ((double) controlPoints.get(1).y) * weight + (double) (controlPoints.get(2).y * (t * t))) / ((1.0D - (double) t) * (1.0D - (double) t) + 2.0F * t * (1.0D - (double) t) * weight + (double) (t * t)));
                output.add(point);
            }
        }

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
    public final float getWidth() {
        return this.width;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final List<LatLng> getLatLngs() {
        // In geodesic or dashed mode the list passed to setPoints is itself returned. Otherwise
        // the projected points are converted back, with null entries and consecutive duplicates
        // already gone.
        if (!this.geodesic && !this.dashed) {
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
            } else {
                return null;
            }
        } else {
            return this.originalPoints;
        }
    }

    @Override
    public final boolean isSameOverlay(OverlayDelegate other) throws RemoteException {
        return this.equals(other) || other.getId().equals(this.getId());
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.points == null) {
            return;
        }

        if (this.points.size() != 0) {
            // A zero or negative width draws nothing.
            if (!(this.width <= 0.0F)) {
                Path path = new Path();
                GeoPoint geoPoint = new GeoPoint(this.points.get(0).y,
                        this.points.get(0).x);
                Point screenPoint = new Point();
                Point projected = this.map.mapCore.projection.toScreenPoint(geoPoint, screenPoint);
                path.moveTo(projected.x, projected.y);
                GeoPoint nextGeoPoint;
                for (int i = 1; i < this.points.size(); i++) {
                    nextGeoPoint = new GeoPoint(this.points.get(i).y,
                            this.points.get(i).x);
                    screenPoint = new Point();
                    projected = this.map.mapCore.projection.toScreenPoint(nextGeoPoint, screenPoint);
                    path.lineTo(projected.x, projected.y);

                }
                Paint paint = new Paint();
                paint.setColor(this.color);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(this.width);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                if (this.dashed) {
                    // Dash lengths scale with the truncated width. A width of 10 gives 30 units
                    // drawn and 10 skipped, repeated, starting 1 unit into the pattern.
                    int dash = (int) this.width;
                    paint.setPathEffect(new DashPathEffect(new float[]{(float) (dash * 3), (float) dash, (float) (dash * 3), (float) dash}, 1.0F));
                }

                canvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public final void setDashed(boolean dashed) {
        this.dashed = dashed;
    }

    @Override
    public final float getZIndex() {
        return this.zIndex;
    }

    @Override
    public final int getColor() {
        return this.color;
    }

    @Override
    public final void setPoints(List<LatLng> latLngs) {
        // The list is stored before the empty check, so getLatLngs has it also when geodesic or
        // dashed is turned on after setPoints.
        this.originalPoints = latLngs;
        if ((latLngs == null) || (latLngs.size() == 0)) {
            return;
        }

        LatLngBounds.Builder builder = LatLngBounds.builder();
        this.points.clear();
        if (latLngs != null) {
            LatLng previous = null;

            for (LatLng latLng : latLngs) {
                // Null entries and consecutive repeats are skipped. previous tracks the last kept
                // coordinate, which in geodesic mode is the start of the next segment.
                if ((latLng != null) && (!latLng.equals(previous))) {
                    if (!this.geodesic) {
                        MapPoint point = new MapPoint();
                        this.map.latLngToMapPoint(latLng.latitude, latLng.longitude, point);
                        this.points.add(point);
                        builder.include(latLng);
                    } else if (previous != null) {
                        // Segments spanning less than 0.01 degrees of longitude are added as
                        // straight lines between their two endpoints.
                        if (Math.abs(latLng.longitude - previous.longitude) < 0.01D) {
                            MapPoint start = new MapPoint();
                            this.map.latLngToMapPoint(previous.latitude, previous.longitude, start);
                            this.points.add(start);
                            builder.include(previous);
                            MapPoint end = new MapPoint();
                            this.map.latLngToMapPoint(latLng.latitude, latLng.longitude, end);
                            this.points.add(end);
                            builder.include(latLng);
                        } else {
                            List<MapPoint> target = this.points;
                            // angle is the longitude span in radians. For example, 90 degrees
                            // gives pi/2, so weight = cos(pi/4) ≈ 0.707 and tan(pi/4) = 1.
                            double angle = Math.abs(previous.longitude - latLng.longitude) * Math.PI / 180.0D;
                            LatLng middle = new LatLng((latLng.latitude + previous.latitude) / 2.0D, (latLng.longitude + previous.longitude) / 2.0D);
                            // The bounds take in the segment's endpoints and its coordinate
                            // midpoint, not the sampled curve points.
                            builder.include(previous).include(middle).include(latLng);
                            int side;
                            // The bulge side flips with the sign of the midpoint latitude, and a
                            // midpoint exactly on 0 uses -1.
                            if (middle.latitude > 0.0D) {
                                side = 1;
                            } else {
                                side = -1;
                            }

                            MapPoint start = new MapPoint();
                            this.map.latLngToMapPoint(previous.latitude, previous.longitude, start);
                            MapPoint end = new MapPoint();
                            this.map.latLngToMapPoint(latLng.latitude, latLng.longitude, end);
                            MapPoint mid = new MapPoint();
                            this.map.latLngToMapPoint(middle.latitude, middle.longitude, mid);

                            double weight = Math.cos(0.5D * angle);
                            double distance = Math.hypot(start.x - end.x, start.y - end.y);
                            double tan = Math.tan(0.5D * angle);
                            // control point offset from the chord's middle, perpendicular to the chord
                            MapPoint control = new MapPoint();
                            double dx = end.x - start.x;
                            double dy = end.y - start.y;
                            // The offset length is half the chord times tan(angle/2), split by the
                            // chord direction. Dividing by sqrt(dy²/dx² + 1) scales the y part by
                            // |dx|/chord, and the x step of -Δy·dy/dx makes the offset
                            // perpendicular. For a 90-degree span the control point sits half a
                            // chord from the middle.
                            control.y = (int) (distance * 0.5D * tan * side / Math.sqrt(dy * dy / (dx * dx) + 1.0D) + mid.y);
                            control.x = (int) ((mid.y - control.y) * dy / dx + mid.x);
                            List<MapPoint> controlPoints = new ArrayList<>();
                            controlPoints.add(start);
                            controlPoints.add(control);
                            controlPoints.add(end);
                            // Appends 11 samples that include both ends, so consecutive curved
                            // segments repeat their shared endpoint.
                            addCurvePoints(controlPoints, target, weight);
                        }
                    }
                    previous = latLng;
                }
            }
        }
        // The bounds are replaced only when at least one point was projected.
        if (this.points.size() > 0)
            this.bounds = builder.build();
    }

    @Override
    public final boolean isDashed() {
        return this.dashed;
    }

    @Override
    public final boolean isGeodesic() {
        return this.geodesic;
    }

    @Override
    public final void setGeodesic(boolean geodesic) {
        // Only the flag changes; the existing points are not recomputed until the next setPoints
        // call.
        if (this.geodesic != geodesic)
            this.geodesic = geodesic;
    }

    @Override
    public final int identityHash() {
        return super.hashCode();
    }
}
