/*
 * Callbacks from the recycle-bin list to its screen: restore a food given by tagId and spuId, and
 * report how many foods are checked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.adapter;

/**
 * The recycle bin's screen: restore one food into a category, and the number of checked foods.
 */
public interface FoodEditListener {
    void recycler(long tagId, long spuId);

    void onItemCheck(int count);
}
