/*
 * onMeasure and onLayout apply the same wrap rule. A child starts a new row when it is not first
 * in its row and its width plus margins would pass the inner right edge. GONE children are skipped
 * in both passes. checkLayoutParams and the generate methods make every child carry
 * MarginLayoutParams, which both passes cast to. addLabel is the step the two choose layouts
 * share.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.LabelTextView;

/**
 * Lays its children out left to right, starting a new row where the next child no longer fits.
 * The children's margins are the gaps between them.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The inner width, used only when the spec is bounded.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width nothing wraps, and all children form one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measured against the parent's full specs with no space marked as used. The margins
            // come from the child's own params.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 keeps a child wider than the row on a row of its own instead of leaving an
            // empty row. Example: maxWidth 100 with children 60 and 50 wide: the second gives 110
            // > 100, so it starts row two and the first row's height is added.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // The width is that of the widest row seen.
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is added here, because a row's height is added only when the next one
        // starts.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        // resolveSize lets an EXACTLY spec win and caps the size at an AT_MOST spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge of the inner area, in the view's own coordinates.
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // The same rule as in onMeasure, with the left padding as the start of a row.
            if (x > getPaddingLeft() && x + w > maxX) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Margins offset the child inside its slot; the right margin becomes the gap before
            // the next child.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            // Row height includes the margins, as in onMeasure.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    /**
     * Adds a checkable label for a choice, checked as the item says.
     */
    LabelTextView addLabel(FlowItem item, FlowItemStyle style, OnClickListener listener) {
        LabelTextView label = new LabelTextView(getContext(), item.id);
        label.setText(item.text);
        style.apply(label);
        // Checked after the style is applied, so the drawable state refresh covers the new
        // background.
        label.setChecked(item.selected);
        label.setOnClickListener(listener);
        addView(label);
        return label;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params that fail this check are replaced through generateLayoutParams when added, so the
        // casts in the measure and layout passes hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
