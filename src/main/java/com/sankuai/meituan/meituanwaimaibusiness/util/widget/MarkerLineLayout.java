/*
 * Relative layout that draws one vertical line through the horizontal centre of a chosen
 * descendant view. Attributes supply the target id, colour, width and offsets. onSizeChanged
 * locates the target and computes the line's coordinates. onDraw draws the segment chosen by
 * setType. Drawing starts only after setType is called, because that call turns on the ViewGroup's
 * own drawing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.Styleable;

public class MarkerLineLayout extends RelativeLayout {
    /**
     * Found by id in onSizeChanged; while it is null nothing is drawn.
     */
    private View markerTarget;
    private int markerType = 0;
    private int targetViewId;
    private int lineColor;
    private int lineWidth;
    private int offsetX;
    private int offsetY;
    private Paint linePaint;
    private int lineBottom;
    private int markerX;
    private int markerY;

    public MarkerLineLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The indices 0 to 4 follow the order of the MarkerLineLayout styleable attributes. Index
        // 4 supplies the X offset and index 3 the Y offset.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, Styleable.MarkerLineLayout, 0, 0);
        this.targetViewId = obtainStyledAttributes.getResourceId(0, 0);
        // The colour defaults to -1, which as an ARGB int is opaque white; the width defaults to 1
        // pixel.
        this.lineColor = obtainStyledAttributes.getColor(1, -1);
        this.lineWidth = obtainStyledAttributes.getDimensionPixelSize(2, 1);
        this.offsetX = (int) obtainStyledAttributes.getDimension(4, 0.0f);
        this.offsetY = (int) obtainStyledAttributes.getDimension(3, 0.0f);
        obtainStyledAttributes.recycle();
        this.linePaint = new Paint();
        this.linePaint.setColor(this.lineColor);
        this.linePaint.setStrokeWidth((float) this.lineWidth);
    }

    private void findTargetView(ViewGroup viewGroup, int i) {
        // Depth-first search. Only views that are not groups can match, and the return leaves only
        // the current level, so outer levels keep scanning.
        for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
            View childAt = viewGroup.getChildAt(i2);
            if (childAt instanceof ViewGroup) {
                findTargetView((ViewGroup) childAt, i);
            } else if (childAt.getId() == i) {
                this.markerTarget = childAt;
                return;
            }
        }
    }

    // Type 0: from the marker down, 1: through the whole height, 2: from the top down to the marker
    public void onDraw(Canvas canvas) {
        if (this.markerTarget != null) {
            if (this.markerType == 0) {
                canvas.drawLine((float) this.markerX, (float) this.markerY, (float) this.markerX, (float) this.lineBottom, this.linePaint);
            } else if (this.markerType == 1) {
                canvas.drawLine((float) this.markerX, 0.0f, (float) this.markerX, (float) this.lineBottom, this.linePaint);
            } else if (this.markerType == 2) {
                canvas.drawLine((float) this.markerX, 0.0f, (float) this.markerX, (float) this.markerY, this.linePaint);
            }
        }
        // The line is drawn before the layout's own drawing, and children are drawn after onDraw,
        // so they paint over it.
        super.onDraw(canvas);
    }

    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        findTargetView(this, this.targetViewId);
        if (this.markerTarget != null) {
            // Uses the target's size, not its position. Example: a 40x20 target with offsetX 10
            // and offsetY 0 gives markerX 30 and markerY 10.
            this.markerX = (this.markerTarget.getMeasuredWidth() / 2) + this.offsetX;
            this.markerY = (this.markerTarget.getMeasuredHeight() / 2) + this.offsetY;
            // getBottom() is in the parent's coordinates; it stands as the line's lower end.
            this.lineBottom = getBottom();
        }
    }

    public void setType(int i) {
        this.markerType = i;
        // ViewGroups skip onDraw unless told otherwise, so this enables the line.
        setWillNotDraw(false);
        invalidate();
    }
}
