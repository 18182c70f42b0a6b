/*
 * Holds a fixed centre and radius for a circular delivery area.
 */
package unnamed;

/**
 * A delivery area within a radius (in metres) of a centre.
 */
public class CircleArea {
    private final GeoPoint center;
    private final double radius;

    public CircleArea(GeoPoint center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
