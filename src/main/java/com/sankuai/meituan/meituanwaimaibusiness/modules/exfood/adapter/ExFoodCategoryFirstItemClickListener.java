/*
 * Handles a tap on the body of a first-level category row. The tap is forwarded to the adapter's
 * listener only in the case that needs it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class ExFoodCategoryFirstItemClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategoryFirstAdapter adapter;

    ExFoodCategoryFirstItemClickListener(ExFoodCategoryFirstAdapter adapter, WmProductTagVo tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // Forwarded only when the tag has no products (spuCount <= 0) and at least one
        // sub-category; every other tap is dropped.
        if (tag.spuCount <= 0 && tag.subWmProductTagVos != null && tag.subWmProductTagVos.size() > 0) {
            adapter.listener.setOnItemviewClick(tag);// 有二级分类
        }
    }
}
