/*
 * Forwards a click on its view to FoodCategoryEditActivity.newFoodCategory, where all the work
 * happens.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.view.View;

final class FoodCategoryNewClickListener implements View.OnClickListener {
    final FoodCategoryEditActivity activity;

    FoodCategoryNewClickListener(FoodCategoryEditActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) { activity.newFoodCategory(); }
}
