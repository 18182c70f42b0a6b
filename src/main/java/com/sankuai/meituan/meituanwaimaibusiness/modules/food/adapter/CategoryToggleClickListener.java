/*
 * Handles a tap by passing the owning FoodCategoryEditAdapter's activity, the bound tag's id and a
 * false flag to FoodUtil.openEditCategory; the tag is captured once when the listener is built.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class CategoryToggleClickListener implements View.OnClickListener {

	final WmProductTagVo tagVo;
	final FoodCategoryEditAdapter adapter;
	
	CategoryToggleClickListener(FoodCategoryEditAdapter adt, WmProductTagVo tagVo) {
		adapter = adt;
		this.tagVo = tagVo;
	}
	
    @Override
    public final void onClick(View v) {
        FoodUtil.openEditCategory(adapter.activity, tagVo.id, false);
    }
}
