/*
 * Click listener that forwards any click to the format activity's no-argument onClick, without
 * passing the view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class FormatClickListener implements View.OnClickListener {
    final EditFoodFormatActivity activity;

    FormatClickListener(EditFoodFormatActivity editFoodFormatActivity) {
        this.activity = editFoodFormatActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onClick();
    }
}
