/*
 * Handles a tap by passing the owning FoodAdapter's context and the bound product to
 * FoodUtil.openUploadFood.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

final class FoodItemClickListener implements View.OnClickListener {
	final WmProductSpuVo spuVo;
	final FoodAdapter adapter;
	
	FoodItemClickListener(FoodAdapter adt, WmProductSpuVo spuVo) {
		adapter = adt;
		this.spuVo = spuVo;
	}
	
    @Override
    public final void onClick(View v) {
        FoodUtil.openUploadFood(adapter.context, spuVo);
    }
}
