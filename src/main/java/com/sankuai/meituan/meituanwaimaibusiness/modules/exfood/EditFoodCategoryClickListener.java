/*
 * Hands each click on its view to the first-level category screen's editFoodCategory method,
 * ignoring which view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

/**
 * 编辑分类
 */
final class EditFoodCategoryClickListener implements View.OnClickListener {
    final ExFoodCategoryFirstActivity activity;

    EditFoodCategoryClickListener(ExFoodCategoryFirstActivity exfoodcategoryfirstactivity) {
        super();
        activity = exfoodcategoryfirstactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.editFoodCategory();

    }
}
