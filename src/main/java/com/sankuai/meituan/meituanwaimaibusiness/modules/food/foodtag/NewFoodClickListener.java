/*
 * Forwards a click to FoodActivity.newFood and keeps no state of its own.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.view.View;

final class NewFoodClickListener implements View.OnClickListener {
    final FoodActivity activity;

    NewFoodClickListener(FoodActivity foodActivity) {
        this.activity = foodActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.newFood();
    }
}
