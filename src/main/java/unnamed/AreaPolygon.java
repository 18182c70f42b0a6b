/*
 * Holds a delivery area's corner points in a list that callers fill through getPoints.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A delivery area bounded by its corners, in order.
 */
public class AreaPolygon {
    private final List<GeoPoint> points = new ArrayList<>();

    public List<GeoPoint> getPoints() {
        return points;
    }
}
