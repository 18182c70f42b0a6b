/*
 * Reacts to a category tap in FoodActivity: it logs the tap, marks the tag selected in the
 * activity's category adapter, then loads that category's foods.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter.TagClickListener;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

import unnamed.Logger;

final class CategoryClickListener implements TagClickListener {
    final FoodActivity activity;

    CategoryClickListener(FoodActivity foodActivity) {
        this.activity = foodActivity;
    }

    @Override
    public final void onTagClick(WmProductTagVo wmProductTagVo) {
        Logger.log("FoodActivity", "Food category onclick item invoke, load the food of this category " + wmProductTagVo.name);
        activity.mCategoryAdapter.setSelectedTag(wmProductTagVo);
        // The id is read back from the adapter's selectedTag after setSelectedTag, not from the
        // argument, so the load follows whatever tag the adapter ended up selecting.
        WmProductTagVo wmProductTagVo1 = activity.mCategoryAdapter.selectedTag;
        activity.loadFoodData(wmProductTagVo1.id, false);
    }
}
