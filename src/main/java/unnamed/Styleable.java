/*
 * Exposes two attribute id arrays from the app's generated R class as constants that code in this
 * package can reach.
 */
package unnamed;

import com.sankuai.meituan.meituanwaimaibusiness.R;

/**
 * The attribute arrays of the app's own views; their ids are pinned in the order of the indexes
 * that the views read.
 */
public final class Styleable {
    public static final int[] MarkerLineLayout = R.styleable.MarkerLineLayout;
    public static final int[] ViewFinderView = R.styleable.ViewFinderView;
}
