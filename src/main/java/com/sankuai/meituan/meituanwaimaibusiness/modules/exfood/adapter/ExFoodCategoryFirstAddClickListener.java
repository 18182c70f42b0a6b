/*
 * Handles the add button of a first-level category row. It chooses what to open from the tag's
 * product count and its sub-categories.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.FoodUtil;
import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

final class ExFoodCategoryFirstAddClickListener implements View.OnClickListener {
    final WmProductTagVo tag;
    final ExFoodCategoryFirstAdapter adapter;

    ExFoodCategoryFirstAddClickListener(ExFoodCategoryFirstAdapter adapter, WmProductTagVo tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // Products are checked before sub-categories, so a tag that has both opens the popup with
        // type 2.
        if (tag.spuCount > 0) {
            adapter.listener.showAddFoodPoupwindow(tag, 2);  //商品大于0
        } else if (tag.subWmProductTagVos != null && tag.subWmProductTagVos.size() > 0) {
            // With no products but with sub-categories, it opens the category editor for this
            // tag's id and name instead of the popup.
            FoodUtil.openExCategoryEdit(adapter.activity, null, tag.id, tag.name, true);// 有二级分类
        } else {
            // A tag with neither products nor sub-categories gets the popup with type 1.
            adapter.listener.showAddFoodPoupwindow(tag, 1);
        }
    }
}
