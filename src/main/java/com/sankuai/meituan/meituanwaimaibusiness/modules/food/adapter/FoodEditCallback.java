/*
 * Hooks an edit list calls back into; FoodCheckChangeListener drives setSelectAll.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

public interface FoodEditCallback {
    void onItemViewClear();

    void setSelectAll(boolean selectAll);
}
