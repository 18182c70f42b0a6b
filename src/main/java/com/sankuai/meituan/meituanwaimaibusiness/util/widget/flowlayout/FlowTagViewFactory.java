/*
 * Makes a centred, single-line TextView with the style's text, then applies the rest of the style.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the label view of a style for a FlowLayout.
 */
public final class FlowTagViewFactory {

    /**
     * The view is not Checkable, unlike the labels of the choose layouts.
     */
    public static View createView(Context context, FlowItemStyle style) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Single line, so text past maxItemWidth is cut instead of wrapped.
        view.setSingleLine();
        view.setText(style.text);
        style.apply(view);
        return view;
    }
}
