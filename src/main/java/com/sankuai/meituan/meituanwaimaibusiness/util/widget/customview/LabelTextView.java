/*
 * Implements Checkable by hand on a TextView. The checked flag drives both the selected state and
 * a state_checked entry in the drawable state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * A label of a choose flow layout that can be checked; checked, it is also selected, so state
 * lists of either state follow it.
 */
public class LabelTextView extends TextView implements Checkable {
    /**
     * Merged into the drawable state only while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;
    /**
     * Final. This is the id the choose layouts pass to their listeners.
     */
    public final int itemId;

    public LabelTextView(Context context, int itemId) {
        super(context);
        this.itemId = itemId;
        setGravity(Gravity.CENTER);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Set before refreshDrawableState, so the rebuilt state has both selected and
        // state_checked.
        setSelected(checked);
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot, the room mergeDrawableStates needs for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
