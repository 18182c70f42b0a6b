/*
 * Opens food search through FoodUtil.openSearchFood, passing along FoodActivity's current
 * sellStatus.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

final class SellStatusClickListener implements View.OnClickListener {
    final FoodActivity activity;

    SellStatusClickListener(FoodActivity foodActivity) {
        this.activity = foodActivity;
    }

    @Override
    public final void onClick(View view) {
        FoodUtil.openSearchFood(activity, activity.sellStatus);
    }
}
