/*
 * Opens EditFoodAcitivty for the product bound at construction, using the owning FoodAdapter's
 * context. The product goes in the "food_spu" extra with "edit_food_type" set to 2; when the
 * product is null nothing is started and only a log line is written.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.EditFoodAcitivty;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

import unnamed.Logger;

final class FoodEditClickListener implements View.OnClickListener {
	final WmProductSpuVo spuVo;
	final FoodAdapter adapter;
	
	FoodEditClickListener(FoodAdapter adt, WmProductSpuVo spuVo) {
		adapter = adt;
		this.spuVo = spuVo;
	}
	
    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        if (spuVo != null) {
            Intent intent = new Intent(context, EditFoodAcitivty.class);
            intent.putExtra("food_spu", spuVo);
            intent.putExtra("edit_food_type", 2);
            context.startActivity(intent);
            // Returning here keeps the null-product log below from running after a successful
            // start.
            return;
        }
        Logger.log("FoodUtil", "intentEditFoodManuActivity WmProductSpuVo is null");
    }
}
