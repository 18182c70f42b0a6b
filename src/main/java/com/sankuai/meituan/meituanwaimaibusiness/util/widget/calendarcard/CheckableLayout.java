/*
 * A RelativeLayout with a checked flag. The flag is published as the platform state_checked
 * drawable state and pushed down to any Checkable children. The view measures itself as a square
 * whose side is the width offered by its parent, so a row of equal-width cells gives square day
 * cells.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.calendarcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableLayout extends RelativeLayout implements Checkable {

    private boolean checked = false;

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public CheckableLayout(Context context) {
        super(context);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public CheckableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room to add state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize returns the parent's size for AT_MOST and EXACTLY
        // specs and 0 for UNSPECIFIED.
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);

        w = getMeasuredWidth();
        h = getMeasuredHeight();

        int childWidthSize = w;
        int childHeightSize = h;

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // The height spec reuses the width spec, so a cell offered 100px of width lays out its
        // children in 100x100.
        heightMeasureSpec = widthMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // This triggers onCreateDrawableState, so state-list backgrounds show the new flag.
        refreshDrawableState();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View v = getChildAt(i);
            // Only children that implement Checkable follow the flag; a plain TextView child does
            // not.
            if ((v instanceof Checkable))
                ((Checkable) v).setChecked(checked);
        }
    }

    public void toggle() {
        // Only the flag changes here. setChecked is the path that also refreshes the drawable
        // state and the children.
        this.checked = (!this.checked);
    }

}
