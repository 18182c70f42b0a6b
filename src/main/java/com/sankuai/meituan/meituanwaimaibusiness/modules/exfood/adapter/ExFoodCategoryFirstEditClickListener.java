/*
 * Handles the edit button of a first-level category row. It opens the category editor for the
 * bound tag, using the adapter's activity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class ExFoodCategoryFirstEditClickListener implements View.OnClickListener {

    final WmProductTagVo tag;
    final ExFoodCategoryFirstAdapter adapter;

    ExFoodCategoryFirstEditClickListener(ExFoodCategoryFirstAdapter adapter, WmProductTagVo tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // Passes the whole tag object, an empty string and false. The add listener, by contrast,
        // calls openExCategoryEdit with the id and name.
        FoodUtil.openCategoryEdit(adapter.activity, tag, "", false);
    }
}
