package unnamed;

/**
 * The views of one binder's part of a row.
 */
public class BaseViewHolder {
}
