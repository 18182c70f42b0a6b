/*
 * Opens FoodListEditActivity for the category currently selected in FoodActivity, passing its id,
 * its name and the activity's sellStatus as extras.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.FoodListEditActivity;

final class FoodListEditClickListener implements View.OnClickListener {
    final FoodActivity activity;

    FoodListEditClickListener(FoodActivity foodActivity) {
        this.activity = foodActivity;
    }

    @Override
    public final void onClick(View view) {
        // With no categories there is nothing to edit, so a toast is shown instead and the screen
        // is not opened.
        if ((activity.mCategoryAdapter.getCategories() == null) || (activity.mCategoryAdapter.getCategories().size() == 0)) {
            activity.showToast("没有分类列表...");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, FoodListEditActivity.class);
        Bundle bundle = new Bundle();
        // The target screen receives the category as a separate id and name plus the sell status,
        // not as the tag object.
        bundle.putLong("extra_food_category_id", activity.mCategoryAdapter.selectedTag.id);
        bundle.putString("extra_food_category_name", activity.mCategoryAdapter.selectedTag.name);
        bundle.putInt("status_product", activity.sellStatus);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
