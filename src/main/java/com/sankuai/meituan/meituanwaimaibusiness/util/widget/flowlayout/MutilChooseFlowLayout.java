/*
 * Each label's click reaches this layout's onClick. It flips that label and reports the label's id
 * to the listener as added or removed. The checked state lives in the labels; the layout keeps no
 * set of its own.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.LabelTextView;

/**
 * A flow of labels each of which a click chooses or unchooses; the listener hears every change.
 */
public class MutilChooseFlowLayout extends FlowLayout implements View.OnClickListener {
    private FlowSelectListener listener;

    public MutilChooseFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextView addItem(FlowItem item, FlowItemStyle style) {
        return addLabel(item, style, this);
    }

    public void setOnItemMutilChooseListener(FlowSelectListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        // Casts every child, so every child must be a LabelTextView, as addItem makes them.
        for (int i = 0; i < getChildCount(); i++) {
            ((LabelTextView) getChildAt(i)).setChecked(false);
        }
        // The listener hears a single clear, not one removeSelected per label.
        if (listener != null) {
            listener.clear();
        }
    }

    @Override
    public void onClick(View v) {
        LabelTextView label = (LabelTextView) v;
        // Toggled first, so isChecked below reads the new state.
        label.toggle();
        // Without a listener the label still flips.
        if (listener == null) {
            return;
        }
        if (label.isChecked()) {
            listener.addSelected(label.itemId);
        } else {
            listener.removeSelected(label.itemId);
        }
    }
}
