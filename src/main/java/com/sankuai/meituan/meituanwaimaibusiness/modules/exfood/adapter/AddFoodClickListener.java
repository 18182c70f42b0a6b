/*
 * Row click handler that remembers one tag and, when its view is clicked, hands that tag to the
 * popup callback held by its adapter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class AddFoodClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategorySecondAdapter adapter;

    AddFoodClickListener(ExFoodCategorySecondAdapter adapter, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.tag = wmProductTagVo;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's popupCallback is read at click time, not when the listener is built.
        this.adapter.popupCallback.showAddFoodPoupwindow(this.tag);
    }
}
