/*
 * Opens product search from the main screen. It reads sellStatus at each click, so the search
 * always gets the screen's current status value.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

/**
 * 按当前售卖状态搜索商品
 */
final class ExFoodSellStatusTapListener implements View.OnClickListener {
    final ExFoodActivity activity;

    ExFoodSellStatusTapListener(ExFoodActivity exfoodactivity) {
        super();
        activity = exfoodactivity;
    }

    @Override
    public final void onClick(View view) {
        FoodUtil.openSearchFood(activity, activity.sellStatus);
    }
}
