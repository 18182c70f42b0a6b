/*
 * Holds the ExFoodCategoryEditActivity it was given and adds no logic of its own. One instance can
 * therefore be set on several views, and each click reaches the activity with its own view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

/**
 * 点击事件转交给编辑页处理
 */
final class CategoryDeleteClickListener implements View.OnClickListener {
    final ExFoodCategoryEditActivity activity;

    CategoryDeleteClickListener(ExFoodCategoryEditActivity exfoodcategoryeditactivity) {
        super();
        activity = exfoodcategoryeditactivity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes to the activity's onClick unchanged, which does all the handling.
        activity.onClick(view);

    }
}
