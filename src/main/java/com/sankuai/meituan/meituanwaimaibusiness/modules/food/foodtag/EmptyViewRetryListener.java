/*
 * When the food screen's empty-view action fires, opens category editing through
 * FoodUtil.openCategoryEdit with FoodActivity as the starting context; no state is kept between
 * calls.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyViewAction;

final class EmptyViewRetryListener implements EmptyViewAction {
    final FoodActivity activity;

    EmptyViewRetryListener(FoodActivity foodActivity) {
        this.activity = foodActivity;
    }

    @Override
    public final void onAction() {
        FoodUtil.openCategoryEdit(activity, null, "", true);
    }
}
