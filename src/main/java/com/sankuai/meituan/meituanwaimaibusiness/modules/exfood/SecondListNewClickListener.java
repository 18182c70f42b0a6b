/*
 * Hands each click on its view to the second-level list screen's newFoodCategory method, ignoring
 * which view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

/**
 * 新建二级分类
 */
final class SecondListNewClickListener implements View.OnClickListener {
    final ExFoodCategorySecondListActivity activity;

   SecondListNewClickListener(ExFoodCategorySecondListActivity exfoodcategorysecondlistactivity) {
        super();
        activity = exfoodcategorysecondlistactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.newFoodCategory();
    }
}
