/*
 * Flags are combined with bitwise OR. For example, BOLD | DOUBLE_HEIGHT is 24, and NORMAL (0) sets
 * no flag.
 */
package unnamed;

/**
 * Receipt print modes, as the printer's ESC ! command's bits give them.
 */
public final class FontStyle {
    public static final int NORMAL = 0;
    public static final int BOLD = 8;
    public static final int DOUBLE_HEIGHT = 16;
    public static final int DOUBLE_WIDTH = 32;
}
