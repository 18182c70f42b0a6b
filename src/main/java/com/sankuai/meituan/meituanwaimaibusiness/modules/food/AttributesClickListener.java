/*
 * Click listener that forwards every click to the attributes activity's no-argument onClick,
 * ignoring which view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class AttributesClickListener implements View.OnClickListener {
    final EditFoodAttributesActivity activity;

    AttributesClickListener(final EditFoodAttributesActivity editFoodAttributesActivity) {
        this.activity = editFoodAttributesActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClick();
    }
}
