/*
 * Contract of two no-argument hooks, one of which loads the food category list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

public interface CategoryListCallback {
    void loadFoodCategoryList();

    void onItemViewClear();
}
