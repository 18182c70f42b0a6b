/*
 * Stores latitude and longitude as whole micro-degrees. For example, 39.9° is 39900000.
 */
package unnamed;

/**
 * A point on the map: x latitude and y longitude, in micro-degrees.
 */
public class GeoPoint {
    public final int x;
    public final int y;

    public GeoPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
