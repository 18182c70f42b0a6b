/*
 * Callback through which a tapped category tag is delivered, as CategoryTagClickListener does.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

public interface TagClickListener {

    /**
     * tag选择回调
     *
     * @param tagVo tag数据vo
     */
    void onTagClick(WmProductTagVo tagVo);
}
