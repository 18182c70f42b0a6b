/*
 * Two point converters divide by a million, and calculateZoomLevel projects both points through
 * the current camera to choose a zoom.
 */
package unnamed;

import android.graphics.Point;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo;

/**
 * Map points from micro-degrees, and the zoom that shows two points in a given pixel area.
 */
public final class MapUtils {
    public static LatLng toLatLng(GeoPoint point) {
        // x becomes latitude and y longitude; 12345678 gives 12.345678.
        return new LatLng(point.x / 1e6, point.y / 1e6);
    }

    public static LatLng toLatLng(LogisticsInfo.LogisticScope.ScopePosition point) {
        return new LatLng(point.x / 1e6, point.y / 1e6);
    }

    /**
     * The largest zoom (within the map's limits) at which both points fit in width by height
     * pixels. Their distance on screen at the map's zoom now doubles with each zoom level. With no
     * room left (width or height not above 0) nothing fits, and the smallest zoom is given.
     */
    public static float calculateZoomLevel(AMap map, LatLng a, LatLng b, float width, float height) {
        Point pa = map.getProjection().toScreenLocation(a);
        Point pb = map.getProjection().toScreenLocation(b);
        double now = map.getCameraPosition().zoom;
        // An axis on which both points share a coordinate puts no limit, so two equal points give
        // the max zoom.
        double zoom = map.getMaxZoomLevel();
        if (pa.x != pb.x) {
            // Each level doubles the distance, so the base-2 log of the room factor is the number
            // of levels to add. Example: points 100 px apart at zoom 10 with width 400 give 10 +
            // log2(4) = 12.
            zoom = Math.min(zoom, now + Math.log(width / Math.abs(pa.x - pb.x)) / Math.log(2));
        }
        if (pa.y != pb.y) {
            zoom = Math.min(zoom, now + Math.log(height / Math.abs(pa.y - pb.y)) / Math.log(2));
        }
        return zoom >= map.getMinZoomLevel() ? (float) zoom : map.getMinZoomLevel();
    }
}
