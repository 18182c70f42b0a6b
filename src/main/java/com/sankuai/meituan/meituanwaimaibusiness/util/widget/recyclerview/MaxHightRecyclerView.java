/*
 * Caps the height by replacing the parent's height spec in onMeasure; setListViewHeight stores the
 * cap and requests a new layout.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView no taller than the height it is given; longer content scrolls inside it.
 */
public class MaxHightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int height) {
        maxHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // AT_MOST lets shorter content stay smaller; a cap of 0 or less leaves the parent's
            // spec unchanged.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
