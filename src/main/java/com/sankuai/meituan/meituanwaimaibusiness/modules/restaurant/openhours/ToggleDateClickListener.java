/*
 * Toggles one preorder day when its row is clicked, keeping the selected days one unbroken run,
 * then recomputes the activity's range and saves at once. The adapter's dates list drives the
 * toggle. The range is read from the activity's mPreOrderDates list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.view.View;

final class ToggleDateClickListener implements View.OnClickListener {
    private final PreorderDate date;
    private final PreorderDateAdapter adapter;
    final int position;

    ToggleDateClickListener(PreorderDateAdapter adapter, int i, PreorderDate date) {
        this.adapter = adapter;
        this.position = i;
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        // first selected date before the clicked one
        int beforeStart = 0;
        boolean hasBefore = false;
        for (int i = 0; i < this.position; i++) {
            if (this.adapter.dates.get(i).selected) {
                if (!hasBefore) {
                    beforeStart = i;
                }
                hasBefore = true;
            }
        }
        // last selected date after the clicked one
        int afterEnd = this.adapter.dates.size() - 1;
        boolean hasAfter = false;
        for (int i = this.adapter.dates.size() - 1; i > this.position; i--) {
            if (this.adapter.dates.get(i).selected) {
                if (!hasAfter) {
                    afterEnd = i;
                }
                hasAfter = true;
            }
        }
        // keep the selected days contiguous
        if (hasBefore && hasAfter) {
            this.adapter.clearSelection();
            this.adapter.selectRange(beforeStart, this.position - 1);
        } else if (hasBefore && !hasAfter) {
            this.adapter.selectRange(beforeStart, this.position - 1);
            this.date.selected = !this.date.selected;
        } else if (!hasBefore && hasAfter) {
            this.adapter.selectRange(this.position + 1, afterEnd);
            this.date.selected = !this.date.selected;
        } else {
            this.date.selected = !this.date.selected;
        }
        // Start and end become the first and last selected indices; both stay -1 if nothing is
        // selected, which makes saveSetting refuse.
        this.adapter.activity.mPreOrderStart = -1;
        this.adapter.activity.mPreOrderEnd = -1;
        boolean found = false;
        for (int i = 0; i < this.adapter.activity.mPreOrderDates.size(); i++) {
            if (!found && this.adapter.activity.mPreOrderDates.get(i).selected) {
                this.adapter.activity.mPreOrderStart = i;
                this.adapter.activity.mPreOrderEnd = i;
                found = true;
            } else if (this.adapter.activity.mPreOrderDates.get(i).selected) {
                this.adapter.activity.mPreOrderEnd = i;
            }
        }
        this.adapter.activity.saveSetting();
        this.adapter.notifyDataSetChanged();
    }
}
