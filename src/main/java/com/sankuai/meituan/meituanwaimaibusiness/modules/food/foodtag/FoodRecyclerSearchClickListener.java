/*
 * Opens SearchFoodActivity from the recycled-food list with the extra is_recycler set to 1. It
 * starts the activity for a result under FoodRecyclerActivity.REQUEST_SEARCH, so that reply can be
 * told apart from other results.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.search.SearchFoodActivity;

final class FoodRecyclerSearchClickListener implements View.OnClickListener {
    final FoodRecyclerActivity activity;

    FoodRecyclerSearchClickListener(FoodRecyclerActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        // 搜索食物 页面
        Intent intent = new Intent(activity, SearchFoodActivity.class);
        intent.putExtra("is_recycler", 1);

        activity.startActivityForResult(intent, FoodRecyclerActivity.REQUEST_SEARCH);
    }
}
