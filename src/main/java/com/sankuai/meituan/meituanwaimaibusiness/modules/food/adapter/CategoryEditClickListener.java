/*
 * Handles a tap by handing the owning FoodCategoryEditAdapter's activity and the tag bound at
 * construction to FoodUtil.openEditFood, so each row's listener always acts on its own tag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class CategoryEditClickListener implements View.OnClickListener {
	final WmProductTagVo tagVo;
	final FoodCategoryEditAdapter adapter;
	
	CategoryEditClickListener(FoodCategoryEditAdapter adt, WmProductTagVo tag) {
		adapter = adt;
		tagVo = tag;
	}
	
    @Override
    public final void onClick(View view) {
        FoodUtil.openEditFood(adapter.activity, tagVo);
    }
}
