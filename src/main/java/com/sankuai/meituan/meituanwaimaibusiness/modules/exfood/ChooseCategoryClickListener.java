/*
 * Opens the category chooser dialog on the edit screen on each click of the bound view, always
 * passing 0 and ignoring which view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

/**
 * 点击后弹出分类选择框
 */
final class ChooseCategoryClickListener implements View.OnClickListener {
    final ExFoodCategoryEditActivity activity;

    ChooseCategoryClickListener(ExFoodCategoryEditActivity exfoodcategoryeditactivity) {
        super();
        activity = exfoodcategoryeditactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showChooseCategoryDialog(0);
    }
}
