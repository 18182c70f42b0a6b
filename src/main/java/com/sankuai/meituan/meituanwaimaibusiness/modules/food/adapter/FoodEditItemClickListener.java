/*
 * Handles a tap by passing the owning FoodEditAdapter's context and the bound product to
 * FoodUtil.openUploadFood.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

final class FoodEditItemClickListener implements View.OnClickListener {
	final WmProductSpuVo spuVo;
	final FoodEditAdapter adapter;
	
	FoodEditItemClickListener(FoodEditAdapter adt, WmProductSpuVo vo) {
		adapter = adt;
		spuVo = vo;
	}
	
    @Override
    public final void onClick(View view) {
        FoodUtil.openUploadFood(adapter.context, spuVo);
    }
}
