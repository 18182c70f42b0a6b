package unnamed;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo;

/**
 * Map points from micro-degrees, and the zoom that shows two points in a given pixel area.
 */
public final class MapUtils {
    public static LatLng toLatLng(GeoPoint point) {
        return new LatLng(point.x / 1e6, point.y / 1e6);
    }

    public static LatLng toLatLng(LogisticsInfo.LogisticScope.ScopePosition point) {
        return new LatLng(point.x / 1e6, point.y / 1e6);
    }

    /**
     * The largest zoom (within the map's limits) at which both points fit in width by height
     * pixels, on the Mercator map of 256-pixel tiles.
     */
    public static float calculateZoomLevel(AMap map, LatLng a, LatLng b, float width, float height) {
        double dx = Math.abs(a.longitude - b.longitude) / 360.0;
        double dy = Math.abs(mercatorY(a.latitude) - mercatorY(b.latitude));
        double zoom = map.getMaxZoomLevel();
        if (dx > 0) {
            zoom = Math.min(zoom, Math.log(width / (256 * dx)) / Math.log(2));
        }
        if (dy > 0) {
            zoom = Math.min(zoom, Math.log(height / (256 * dy)) / Math.log(2));
        }
        return (float) Math.max(map.getMinZoomLevel(), zoom);
    }

    private static double mercatorY(double latitude) {
        double phi = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
    }
}
