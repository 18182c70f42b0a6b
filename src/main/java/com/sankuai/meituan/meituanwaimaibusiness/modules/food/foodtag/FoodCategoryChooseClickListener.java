/*
 * Handles a tap on one category row by storing its position as the activity's selectedIndex.
 * notifyDataSetChanged then rebinds every row, so the old choice loses its check icon and the new
 * one gains it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.view.View;

final class FoodCategoryChooseClickListener implements View.OnClickListener {
    final FoodCategoryChooseAdapter adapter;

    final int position;

    FoodCategoryChooseClickListener(FoodCategoryChooseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }
}
