/*
 * Opens the food editor with the scanner's category tag when the edit menu item is tapped. It
 * returns true so the click counts as handled.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan;

import android.view.MenuItem;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

final class ScanFoodMenuClickListener implements MenuItem.OnMenuItemClickListener {
    final ScanFoodActivity activity;

    ScanFoodMenuClickListener(ScanFoodActivity activity) { this.activity = activity; }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        FoodUtil.openEditFood(activity, activity.mWmProductTagVo);

        return true;
    }
}
