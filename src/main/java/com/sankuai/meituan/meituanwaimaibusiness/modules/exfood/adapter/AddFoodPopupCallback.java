/*
 * Receiver for requests to show the add-food popup for a given category tag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

public interface AddFoodPopupCallback {
    void showAddFoodPoupwindow(WmProductTagVo wmProductTagVo);
}
