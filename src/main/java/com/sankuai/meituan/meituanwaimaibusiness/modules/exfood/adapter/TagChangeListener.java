/*
 * Callback with one method that receives the newly chosen category tag.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

public interface TagChangeListener {
    void onTagChanged(WmProductTagVo tag);
}
