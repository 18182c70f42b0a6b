/*
 * Click listener for second-level edit rows that keeps a tag and adapter but does nothing when
 * clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class EmptyClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategorySecondEditAdapter adapter;

    EmptyClickListener(ExFoodCategorySecondEditAdapter adapter, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.tag = wmProductTagVo;
    }

    /**
     * Consumes the click with no effect, so nothing in the row or adapter changes.
     */
    @Override
    public final void onClick(View v) {
    }
}
