/*
 * Hands each click on its view to the second-level list screen's editFoodCategory method, ignoring
 * which view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

/**
 * 编辑二级分类
 */
final class SecondListEditClickListener implements View.OnClickListener {
    final ExFoodCategorySecondListActivity activity;

    SecondListEditClickListener(ExFoodCategorySecondListActivity exfoodcategorysecondlistactivity) {
        super();
        activity = exfoodcategorysecondlistactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.editFoodCategory();
    }
}
