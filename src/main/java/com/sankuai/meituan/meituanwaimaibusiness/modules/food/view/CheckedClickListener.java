/*
 * Reacts to clicks on the header's select-all control, acting only when a status listener is set
 * and the header status is 2.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.view;

import android.view.View;

final class CheckedClickListener implements View.OnClickListener {
    final FoodEditHeader header;

    CheckedClickListener(FoodEditHeader foodEditHeader) {
        this.header = foodEditHeader;
    }

    public final void onClick(View v) {
        if (!(this.header.statusListener == null) && this.header.status == 2) {
            this.header.selectAllBox.isChecked();
        }
    }
}
