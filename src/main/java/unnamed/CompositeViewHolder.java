/*
 * Holds one child holder per binder of a composite row.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The holders of the parts of a row that a BaseItemAdapter builds, in binder order.
 */
public class CompositeViewHolder extends BaseViewHolder {
    /**
     * Index i belongs to binder i of the BaseItemAdapter that built it.
     */
    public final List<BaseViewHolder> holders = new ArrayList<>();
}
