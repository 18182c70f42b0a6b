/*
 * Action for the empty-page button on the main product screen. It opens category editing through
 * FoodUtil with fixed arguments that do not depend on the screen's current state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.emptyview.EmptyViewAction;

/**
 * 空页面按钮，进入分类编辑
 */
final class EmptyViewRetryListener implements EmptyViewAction {
    final ExFoodActivity activity;

    EmptyViewRetryListener(ExFoodActivity exfoodactivity) {
        super();
        activity = exfoodactivity;
    }

    @Override
    public final void onAction() {
        FoodUtil.openCategoryEdit(activity, null, "", true);
    }
}
