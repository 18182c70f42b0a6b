/*
 * Click listener that hands the clicked view to the category activity's onClick(View), leaving all
 * handling to that method.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class CategoryActionClickListener implements View.OnClickListener {
    final EditFoodCategoryActivity activity;

    CategoryActionClickListener(final EditFoodCategoryActivity editFoodCategoryActivity) {
        this.activity = editFoodCategoryActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onClick(v);
    }
}
