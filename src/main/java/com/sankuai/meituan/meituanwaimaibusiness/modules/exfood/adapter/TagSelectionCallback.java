/*
 * Receiver notified with the category tag a user chose, as the tree click listener does.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

public interface TagSelectionCallback {
    void onTagSelected(WmProductTagVo wmProductTagVo);
}
