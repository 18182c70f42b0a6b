/*
 * Callback for the two add-food rows of AddFoodPopupWindow; each method receives the category that
 * popup was built for.
 */
package com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow;

import com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodinfo.model.WmProductTagVo;

/**
 * Hears the add-food choices of an AddFoodPopupWindow for its category.
 */
public interface AddFoodActionListener {
    void onManuAddFood(WmProductTagVo category);

    void onScanAddFood(WmProductTagVo category);
}
