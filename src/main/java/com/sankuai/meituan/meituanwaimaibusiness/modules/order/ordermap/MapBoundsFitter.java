/*
 * Moves a map camera so that every point in a list fits on screen, by building the smallest bounds
 * that contains each point. Construct it with the map and the points, then call fitBounds once.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.order.ordermap;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import java.util.List;

public final class MapBoundsFitter {

    private AMap map;
    private List<LatLng> points;

    public MapBoundsFitter(AMap map, List<LatLng> points) {
        this.map = map;
        this.points = points;
    }

    public final void fitBounds() {
        // A null or empty list, or a missing map, leaves the camera unchanged.
        if (points == null || points.size() <= 0)
            return;
        if (map == null)
            return;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        LatLngBounds bounds = builder.build();
        // The 50 is padding in pixels kept between the bounds and the map view's edges, and the
        // move is immediate rather than animated.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }
}
