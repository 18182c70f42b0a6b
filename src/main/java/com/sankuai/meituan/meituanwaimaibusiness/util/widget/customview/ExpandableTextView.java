/*
 * All the decisions happen in onMeasure. It first measures the full text with the toggle hidden.
 * Only if that gives more than three lines does it show the toggle, cut the text when collapsed,
 * and measure again. setText and onClick only change the state and request a new layout. The state
 * array belongs to the caller, so a reused row restores its own state from its id.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in at most three lines, with a toggle that expands and collapses it when it is
 * longer. Rows of a list keep their state in the given array under their own id.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    /**
     * Null until setText is called. A click before then toggles the view without storing anything.
     */
    private SparseBooleanArray states;
    private int id;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextColor(Color.DKGRAY);
        toggle = new TextView(context);
        toggle.setTextColor(0xFF1565C0);
        toggle.setOnClickListener(this);
        addView(content);
        addView(toggle);
    }

    public void setText(String text, SparseBooleanArray states, int id) {
        this.states = states;
        this.id = id;
        // A row that was never toggled reads false, which means collapsed.
        expanded = states.get(id, false);
        content.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reset to unlimited so the line count below is of the full text, not of a previously cut
        // one.
        content.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with five lines the toggle shows and, while collapsed, the text is cut to three
        // lines. With three lines or fewer the toggle stays hidden.
        if (content.getLineCount() > COLLAPSED_LINES) {
            toggle.setVisibility(VISIBLE);
            toggle.setText(expanded ? "收起" : "全文");
            if (!expanded) {
                content.setMaxLines(COLLAPSED_LINES);
            }
            // Measured again because the toggle's visibility and the line limit changed the sizes.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        if (states != null) {
            // Stored under the row's id so that binding the row again keeps the choice.
            states.put(id, expanded);
        }
        requestLayout();
    }
}
