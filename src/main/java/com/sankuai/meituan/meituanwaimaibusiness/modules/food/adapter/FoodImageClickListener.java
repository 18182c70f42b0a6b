/*
 * Click handler for a recycle-bin food's picture; it passes the adapter's context and the food to
 * FoodUtil.openUploadFood.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

/**
 * Opens the picture of a food in the recycle bin.
 */
final class FoodImageClickListener implements View.OnClickListener {
    final FoodRecyclerAdapter adapter;
    final WmProductSpuVo spuVo;

    FoodImageClickListener(FoodRecyclerAdapter adapter, WmProductSpuVo spuVo) {
        this.adapter = adapter;
        this.spuVo = spuVo;
    }

    @Override
    public final void onClick(View v) {
        // Uses the food object held since construction rather than a list position, so a later
        // change to the list doesn't change which food opens.
        FoodUtil.openUploadFood(adapter.context, spuVo);
    }
}
