/*
 * Receives the category whose row was clicked in a CategoryPopupWindow, after the popup has been
 * dismissed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

public interface CategorySelectListener {
    void onCategorySelected(WmProductTagVo category);
}
