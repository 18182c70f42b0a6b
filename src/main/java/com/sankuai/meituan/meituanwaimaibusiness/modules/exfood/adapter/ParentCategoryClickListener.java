/*
 * Click handler on a second-level category row that opens the category editor for its bound tag
 * through FoodUtil.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class ParentCategoryClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategorySecondAdapter adapter;

    ParentCategoryClickListener(ExFoodCategorySecondAdapter adapter, WmProductTagVo wmProductTagVo) {
        this.adapter = adapter;
        this.tag = wmProductTagVo;
    }

    @Override
    public final void onClick(View view) {
        // The tag's own parentName is passed as the parent label, so a null tag makes this click
        // throw NullPointerException.
        FoodUtil.openCategoryEdit(this.adapter.activity, this.tag, this.tag.parentName, false);
    }
}
