/*
 * Restores a recycled food on click by passing its tagId and id to the adapter's listener; when no
 * listener is set, the click does nothing.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductSpuVo;

/**
 * The restore button of a food in the recycle bin.
 */
final class FoodButtonClickListener implements View.OnClickListener {
    final FoodRecyclerAdapter adapter;
    final WmProductSpuVo spuVo;

    FoodButtonClickListener(FoodRecyclerAdapter adapter, WmProductSpuVo spuVo) {
        this.adapter = adapter;
        this.spuVo = spuVo;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.recycler(spuVo.tagId, spuVo.id);
        }
    }
}
