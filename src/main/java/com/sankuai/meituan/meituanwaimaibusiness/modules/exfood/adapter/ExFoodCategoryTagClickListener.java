/*
 * Row click handler that forwards the bound tag to the owning ExFoodCategoryAdapter's
 * clickListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class ExFoodCategoryTagClickListener implements View.OnClickListener {

    final WmProductTagVo tag;
    final ExFoodCategoryAdapter adapter;

    ExFoodCategoryTagClickListener(ExFoodCategoryAdapter exFoodCategoryAdapter, WmProductTagVo WmProductTagVo) {
        adapter = exFoodCategoryAdapter;
        tag = WmProductTagVo;
    }

    @Override
    public final void onClick(View view) {
        // The clickListener is read at click time, so a listener set after binding still receives
        // the tap; while it is null, taps are ignored.
        if (adapter.clickListener != null) {
            adapter.clickListener.onTagClicked(tag);
        }
    }
}
