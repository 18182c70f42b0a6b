/*
 * Callback that reports a tapped first-level category row and asks the host to show the add-food
 * popup for a tag with an integer type code.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

public interface ExFoodCategoryCallback {

    public void setOnItemviewClick(WmProductTagVo tag);

    public void showAddFoodPoupwindow(WmProductTagVo tag, int type);

}
