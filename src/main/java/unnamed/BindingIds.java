/*
 * Holds a single int constant that other code uses as an identifier.
 */
package unnamed;

public final class BindingIds {
   public static final int dataBinding = 2131492868;
}
