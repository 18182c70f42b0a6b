/*
 * Runs when a category tag is chosen on the main product screen. It marks the tag as selected in
 * the category adapter and then loads that tag's products.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter.TagSelectionCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

/**
 * 选中分类后加载该分类的商品
 */
final class CategorySelectListener implements TagSelectionCallback {
    final ExFoodActivity activity;

    CategorySelectListener(ExFoodActivity exfoodactivity) {
        super();
        activity = exfoodactivity;
    }

    @Override
    public final void onTagSelected(WmProductTagVo tag) {
        // The selection is set before the load call, so the adapter's selected tag already matches
        // the tag being loaded.
        activity.mCategoryAdapter.selectTag(tag);
        activity.loadFoodData(tag, false);
    }
}
