/*
 * Converts between geographic coordinates and screen positions by delegating to the map view.
 * Integer screen points go through MapPoint and fractional ones through DoublePoint.
 * Screen-to-coordinate results come back in a DoublePoint whose x is longitude and whose y is
 * latitude.
 */
package com.amap.api.mapcore2d;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.VisibleRegion;

final class ProjectionDelegateImp
        implements ProjectionDelegate {
    private String tag = "ProjectionDelegateImp";
    private MapViewDelegate projection;

    public ProjectionDelegateImp(MapViewDelegate projection) {
        this.projection = projection;
    }

    @Override
    public final Point toScreenPoint(LatLng latLng) {
        MapPoint point = new MapPoint();
        this.projection.latLngToScreenPoint(latLng.latitude, latLng.longitude, point);
        return new Point(point.x, point.y);
    }

    @Override
    public final VisibleRegion getVisibleRegion() {
        LatLng farLeft = null;
        LatLng farRight = null;
        LatLng nearLeft = null;
        LatLng nearRight = null;
        LatLngBounds bounds = null;
        try {
            // The far corners lie on the top screen edge (y = 0) and the near corners on the
            // bottom edge (y = height). If anything throws, the error is reported and the region
            // is still returned, with null for every corner not yet computed and null bounds.
            int width = this.projection.getMapWidth();
            int height = this.projection.getMapHeight();
            farLeft = fromScreenPoint(new Point(0, 0));
            farRight = fromScreenPoint(new Point(width, 0));
            nearLeft = fromScreenPoint(new Point(0, height));
            nearRight = fromScreenPoint(new Point(width, height));
            bounds = LatLngBounds.builder()
                    .include(nearLeft).include(nearRight).include(farLeft).include(farRight).build();
        } catch (Throwable throwable) {
            MapUtil.reportException(throwable, this.tag, "getVisibleRegion");
        }
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    @Override
    public final PointF toPointF(LatLng latLng) {
        DoublePoint point = new DoublePoint();
        // Keeps the fractional part that toScreenPoint loses by going through the integer
        // MapPoint.
        this.projection.latLngToScreenPointF(latLng.latitude, latLng.longitude, point);
        return new PointF((float) point.x, (float) point.y);
    }

    @Override
    public final LatLng fromScreenPoint(Point screenPoint) {
        DoublePoint lonLat = new DoublePoint();
        this.projection.screenPointToLatLng(screenPoint.x, screenPoint.y, lonLat);
        // LatLng takes latitude first, so y is passed before x.
        return new LatLng(lonLat.y, lonLat.x);
    }
}
