/*
 * A mutable holder, filled through public fields and the setters. build copies the fields into a
 * FlowItemStyle, so later field changes do not reach a style already built.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout;

import android.content.Context;

/**
 * Collects the look of the labels of a flow layout. Sizes are in pixels, zero leaves the default;
 * marginH is the gap right of a label and marginV the gap above it. The text colour is textColor
 * unless a colour state list is given in textColorResId.
 */
public class FlowItemBuilder {
    final Context context;
    public int type;
    public String tagType;
    public CharSequence text;
    public int textColor;
    /**
     * Checked first in FlowItemStyle: any non-zero id wins over textColor.
     */
    public int textColorResId;
    public int background;
    public int textSize;
    public int paddingHorizontal;
    public int paddingVertical;
    public int marginH;
    public int marginV;
    /**
     * Zero or less sets no maximum width.
     */
    public int maxItemWidth;

    public FlowItemBuilder(Context context) {
        this.context = context;
    }

    public FlowItemBuilder setPaddingH(int padding) {
        paddingHorizontal = padding;
        return this;
    }

    public FlowItemBuilder setHorizontalSpace(int space) {
        marginH = space;
        return this;
    }

    public FlowItemBuilder setVerticalSpace(int space) {
        marginV = space;
        return this;
    }

    /**
     * Each call makes a new style from the current fields.
     */
    public FlowItemStyle build() {
        return new FlowItemStyle(this);
    }
}
