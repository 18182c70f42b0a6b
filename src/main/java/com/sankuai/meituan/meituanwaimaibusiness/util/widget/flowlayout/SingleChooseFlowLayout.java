/*
 * Labels added by addItem send their clicks here. onClick checks the clicked label, unchecks every
 * other child, then reports the clicked id.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview.LabelTextView;

/**
 * A flow of labels of which one at a time is chosen; a click chooses its label and unchooses the
 * others.
 */
public class SingleChooseFlowLayout extends FlowLayout implements View.OnClickListener {

    public interface OnItemSingleChooseListener {
        void onItemChoose(int id);
    }

    private OnItemSingleChooseListener listener;

    public SingleChooseFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextView addItem(FlowItem item, FlowItemStyle style) {
        return addLabel(item, style, this);
    }

    public void setOnItemSingleChooseListener(OnItemSingleChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicking the label that is already chosen leaves it checked.
        for (int i = 0; i < getChildCount(); i++) {
            ((LabelTextView) getChildAt(i)).setChecked(getChildAt(i) == v);
        }
        if (listener != null) {
            // Reports the id even when it was already chosen.
            listener.onItemChoose(((LabelTextView) v).itemId);
        }
    }
}
