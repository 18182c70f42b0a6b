/*
 * Copies a builder's values at construction and resolves the text colour once. apply sets them on
 * a TextView. Zero fields leave the view's own colour, background, size and width limit, while
 * padding and margins are always set, zero included.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The look that a FlowItemBuilder built; apply gives it to a label.
 */
public class FlowItemStyle {
    final CharSequence text;
    final ColorStateList textColors;
    final int background;
    final int textSize;
    final int paddingHorizontal;
    final int paddingVertical;
    final int marginH;
    final int marginV;
    final int maxItemWidth;

    FlowItemStyle(FlowItemBuilder builder) {
        text = builder.text;
        if (builder.textColorResId != 0) {
            textColors = builder.context.getResources().getColorStateList(builder.textColorResId);
        } else {
            // A textColor of 0 means no colour, so fully transparent can't be picked through
            // textColor.
            textColors = builder.textColor != 0 ? ColorStateList.valueOf(builder.textColor) : null;
        }
        background = builder.background;
        textSize = builder.textSize;
        paddingHorizontal = builder.paddingHorizontal;
        paddingVertical = builder.paddingVertical;
        marginH = builder.marginH;
        marginV = builder.marginV;
        maxItemWidth = builder.maxItemWidth;
    }

    void apply(TextView view) {
        if (textColors != null) {
            view.setTextColor(textColors);
        }
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        if (textSize > 0) {
            // Applied in pixels, not sp.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (maxItemWidth > 0) {
            view.setMaxWidth(maxItemWidth);
        }
        // The same padding is used on left and right, and on top and bottom.
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // New params replace any the view had. FlowLayout reads MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only top and right margins are set. Example: marginH 8 and marginV 6 give 8px after each
        // label and 6px above it.
        lp.setMargins(0, marginV, marginH, 0);
        view.setLayoutParams(lp);
    }
}
