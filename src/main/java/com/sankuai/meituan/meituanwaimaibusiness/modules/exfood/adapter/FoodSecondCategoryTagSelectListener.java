/*
 * Callback that receives the second-level category tag tapped in FoodSecondCategoryAdapter.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

public interface FoodSecondCategoryTagSelectListener {
    void onTagSelected(WmProductTagVo tag);
}
