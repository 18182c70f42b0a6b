/*
 * Forwards a click on its view to FoodCategoryEditActivity.editFoodCategory, where all the work
 * happens.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.view.View;

final class FoodCategoryEditClickListener implements View.OnClickListener {
    final FoodCategoryEditActivity activity;

    FoodCategoryEditClickListener(FoodCategoryEditActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) { activity.editFoodCategory(); }
}
