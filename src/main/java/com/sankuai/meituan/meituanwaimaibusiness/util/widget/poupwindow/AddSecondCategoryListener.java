/*
 * Callback for the second-level category row, which AddFoodPopupWindow shows only for type 1; it
 * receives that popup's category.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

/**
 * Hears the add-second-category choice of an AddFoodPopupWindow.
 */
public interface AddSecondCategoryListener {
    void onAddSecondCategory(WmProductTagVo category);
}
