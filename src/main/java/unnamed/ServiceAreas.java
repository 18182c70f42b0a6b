/*
 * Parses the JSON once in the constructor into two lists, polygons and circles, and the getters
 * return those lists live.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's delivery areas, read from its JSON text: an array whose elements are either polygons,
 * arrays of {"x":lat,"y":lng} corners, or circles, {"x":lat,"y":lng,"r":metres}; coordinates in
 * micro-degrees. Text that is not such an array gives no areas.
 */
public class ServiceAreas {
    private final List<AreaPolygon> polygons = new ArrayList<>();
    private final List<CircleArea> circles = new ArrayList<>();

    public ServiceAreas(String json) {
        try {
            JSONArray areas = new JSONArray(json);
            for (int i = 0; i < areas.length(); i++) {
                // An element that is not an array, such as an object, is read as a circle.
                JSONArray corners = areas.optJSONArray(i);
                if (corners != null) {
                    AreaPolygon polygon = new AreaPolygon();
                    for (int j = 0; j < corners.length(); j++) {
                        // getInt keeps only the integer part of a fractional coordinate.
                        polygon.getPoints().add(point(corners.getJSONObject(j)));
                    }
                    polygons.add(polygon);
                } else {
                    JSONObject circle = areas.getJSONObject(i);
                    circles.add(new CircleArea(point(circle), circle.getDouble("r")));
                }
            }
        } catch (JSONException e) {
            // Parsing stops at the first bad element. Areas read before it stay in the lists, so
            // the result can be partial, and a polygon cut short by a bad corner is not added.
            Logger.error("ServiceAreas", "bad areas: " + json);
        }
    }

    private static GeoPoint point(JSONObject o) throws JSONException {
        return new GeoPoint(o.getInt("x"), o.getInt("y"));
    }

    public int polygonCount() {
        return polygons.size();
    }

    public List<AreaPolygon> getPolygons() {
        return polygons;
    }

    public int circleCount() {
        return circles.size();
    }

    public List<CircleArea> getCircles() {
        return circles;
    }
}
