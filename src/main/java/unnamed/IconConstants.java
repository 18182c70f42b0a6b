/*
 * Holds the int constant icon_1px for use by other code.
 */
package unnamed;

public final class IconConstants {
    public static final int icon_1px = 2130837948;
}
