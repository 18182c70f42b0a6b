/*
 * Callback that FoodCategoryTreeAdapter.selectTag calls with the list index of the newly selected
 * row.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

public interface ScrollToPositionListener {
    void onScrollToPosition(int position);
}
