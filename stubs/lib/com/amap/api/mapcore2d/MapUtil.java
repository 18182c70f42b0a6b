package com.amap.api.mapcore2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.CoreUtil;

import java.util.List;

/** Stand-in for the 2D map SDK's map helpers: error reports and the point-in-polygon test. */
final class MapUtil {
    static void reportException(Throwable e, String className, String method) {
        CoreUtil.logError(e, className, method);
    }

    // Even-odd ray cast along the latitude line of the point.
    static boolean polygonContains(LatLng point, List<LatLng> polygon) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i), b = polygon.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
