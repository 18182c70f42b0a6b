/*
 * Forwards a click to FoodActivity.intentFoodCategoryEdit and holds no state of its own.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.view.View;

final class CategoryEditClickListener implements View.OnClickListener {
    final FoodActivity activity;

    CategoryEditClickListener(FoodActivity foodActivity) {
        this.activity = foodActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.intentFoodCategoryEdit();
    }
}
