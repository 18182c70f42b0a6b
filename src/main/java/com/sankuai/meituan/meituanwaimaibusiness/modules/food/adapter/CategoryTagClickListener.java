/*
 * Forwards a tap to the owning FoodCategoryAdapter's categoryClickListener, passing the tag fixed
 * at construction; while that listener is null the tap is silently ignored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class CategoryTagClickListener implements View.OnClickListener {

	final WmProductTagVo tagVo;
	final FoodCategoryAdapter adapter;
	
	CategoryTagClickListener(FoodCategoryAdapter adt, WmProductTagVo tagVo) {
		adapter = adt;
		this.tagVo = tagVo;
	}
	
    @Override
    public final void onClick(View v) {
        if (adapter.categoryClickListener != null) adapter.categoryClickListener.onTagClick(tagVo);
    }
}
