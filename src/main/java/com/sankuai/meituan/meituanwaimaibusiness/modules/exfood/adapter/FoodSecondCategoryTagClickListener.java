/*
 * Click handler for one second-level category row. It passes the row's tag to
 * FoodSecondCategoryAdapter.listener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class FoodSecondCategoryTagClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final FoodSecondCategoryAdapter adapter;

    FoodSecondCategoryTagClickListener(FoodSecondCategoryAdapter adapter, WmProductTagVo viewTag) {
        this.adapter = adapter;
        this.tag = viewTag;
    }

    @Override
    public final void onClick(View view) {
        // The listener is looked up on each click, and taps are dropped while it is null.
        if (adapter.listener != null) {
            adapter.listener.onTagSelected(tag);
        }
    }
}
