/*
 * Applies drag and swipe gestures to the category list held by the second-level edit screen. A
 * move swaps two entries in that list, and a swipe removes one entry. Each gesture changes the
 * list first and only then notifies the screen's adapter, so the adapter sees the updated list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import java.util.Collections;

import unnamed.ItemTouchCallbackListener;

/**
 * 分类列表的拖动排序与滑动删除
 */
final class CategoryDragSwipeCallback implements ItemTouchCallbackListener {
    final ExFoodCategorySecondListEditActivity activity;

    CategoryDragSwipeCallback(ExFoodCategorySecondListEditActivity exfoodcategorysecondlisteditactivity) {
        super();
        activity = exfoodcategorysecondlisteditactivity;
    }

    @Override
    public final boolean onMove(int i, int k) {
        // Returns false and leaves the list untouched when the list is null or isInList rejects
        // either position; Collections.swap exchanges only the two entries, so moving 0 to 2
        // leaves entry 1 in place.
        if (activity.mFoodCategories != null && activity.isInList(i, activity.mFoodCategories) && activity.isInList(k, activity.mFoodCategories)) {
            Collections.swap(activity.mFoodCategories, i, k);
            activity.mCategoryAdapter.notifyItemMoved(i, k);
            return true;
        }
        return false;
    }

    @Override
    public final void onSwiped(int i) {
        // When the list is null or the position is rejected, nothing is removed and the adapter is
        // not told.
        if (activity.mFoodCategories == null || !activity.isInList(i, activity.mFoodCategories)) {
        } else {
            activity.mFoodCategories.remove(i);
            activity.mCategoryAdapter.notifyItemRemoved(i);


            return;
        }
    }
}
