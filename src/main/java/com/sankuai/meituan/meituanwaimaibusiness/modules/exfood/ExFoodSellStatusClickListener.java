/*
 * Opens product search from the main screen. It passes that screen's sellStatus as read at click
 * time, so the search uses the current status value.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;

/**
 * 按当前售卖状态搜索商品
 */
final class ExFoodSellStatusClickListener implements View.OnClickListener {
    final ExFoodActivity activity;

    ExFoodSellStatusClickListener(ExFoodActivity exfoodactivity) {
        super();
        activity = exfoodactivity;
    }

    @Override
    public final void onClick(View view) {
        FoodUtil.openSearchFood(activity, activity.sellStatus);

    }
}
