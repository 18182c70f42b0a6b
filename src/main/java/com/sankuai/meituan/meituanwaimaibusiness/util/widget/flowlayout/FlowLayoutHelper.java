/*
 * Fills a FlowLayout with plain, non-checkable labels, one per style in list order, each made by
 * FlowTagViewFactory.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout;

import android.content.Context;

import java.util.List;

public final class FlowLayoutHelper {

    /**
     * Appends one label per style to the layout.
     */
    public static void populate(FlowLayout layout, List<FlowItemStyle> styles, Context context) {
        // An empty list adds nothing. Views already in the layout stay.
        for (FlowItemStyle style : styles) {
            layout.addView(FlowTagViewFactory.createView(context, style));
        }
    }
}
