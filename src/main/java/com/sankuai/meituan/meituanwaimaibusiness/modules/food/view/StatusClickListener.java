/*
 * Toggles the header status between 1 and 2 on click, but only when a status listener is set and
 * approves the change.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;

final class StatusClickListener implements View.OnClickListener {
    final FoodEditHeader header;

    StatusClickListener(FoodEditHeader foodEditHeader) {
        this.header = foodEditHeader;
    }

    public final void onClick(View v) {
        // Status 1 becomes 2, and any other value, such as 2 or 0, becomes 1.
        int newStatus = 1;
        if (this.header.status == 1) {
            newStatus = 2;
        }
        if (this.header.status != newStatus && !(this.header.statusListener == null)) {
            if (this.header.statusListener.canChangeStatus()) {
                this.header.setStatus(newStatus);
            }
        }
    }
}
