/*
 * Applies drag and swipe gestures from the category list to FoodCategoryListEditActivity's
 * mFoodCategories. Each change is followed by a matching item-moved or item-removed notification
 * to mCategoryAdapter, which keeps its rows aligned with the list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import java.util.Collections;

import unnamed.ItemTouchCallbackListener;

final class CategoryTouchCallback
  implements ItemTouchCallbackListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.FoodCategoryListEditActivity activity;

  CategoryTouchCallback(FoodCategoryListEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onMove(int fromPosition, int toPosition)
  {
    // Both positions must lie inside the list, otherwise false is returned and nothing moves; for
    // example, a move from 2 to 5 in a four-item list is refused.
    if ((activity.mFoodCategories != null) && (activity.isInList(fromPosition, activity.mFoodCategories)) && (activity.isInList(toPosition, activity.mFoodCategories)))
    {
      // The swap changes the order that createCategoryIdsStr later compares against
      // mOriginCategoryIds, and that comparison is what marks the list as changed.
      Collections.swap(activity.mFoodCategories, fromPosition, toPosition);
      activity.mCategoryAdapter.notifyItemMoved(fromPosition, toPosition);
      return true;
    }
    return false;
  }

  @Override
  public final void onSwiped(int position)
  {
    // A missing list or an out-of-range position leaves both the list and the adapter untouched.
    if ((activity.mFoodCategories == null) || (!activity.isInList(position, activity.mFoodCategories)))
      return;
    activity.mFoodCategories.remove(position);
    activity.mCategoryAdapter.notifyItemRemoved(position);
  }
}
