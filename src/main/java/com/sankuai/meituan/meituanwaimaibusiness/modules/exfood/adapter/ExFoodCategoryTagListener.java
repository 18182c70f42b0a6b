/*
 * Callback with one method that receives the category tag whose row was tapped.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

public interface ExFoodCategoryTagListener {
    void onTagClicked(WmProductTagVo tag);
}
