/*
 * Holds three int alignment constants, numbered from zero.
 */
package unnamed;

/**
 * Receipt line alignment, as the printer's ESC a command numbers it.
 */
public final class TextAlign {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
}
