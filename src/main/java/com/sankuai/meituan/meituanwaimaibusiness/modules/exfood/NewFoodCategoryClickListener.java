/*
 * Hands each click on its view to the first-level category screen's newFoodCategory method,
 * ignoring which view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

/**
 * 新建分类
 */
final class NewFoodCategoryClickListener implements View.OnClickListener {
    final ExFoodCategoryFirstActivity activity;

    NewFoodCategoryClickListener(ExFoodCategoryFirstActivity exfoodcategoryfirstactivity) {
        super();
        activity = exfoodcategoryfirstactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.newFoodCategory();

    }
}
