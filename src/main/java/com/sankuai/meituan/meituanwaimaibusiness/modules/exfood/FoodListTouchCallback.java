/*
 * Applies drag and swipe gestures to ExFoodListEditActivity's mFoodList, and tells
 * mFoodEditAdapter of each move or removal so the rows stay aligned with the list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import java.util.Collections;

import unnamed.ItemTouchCallbackListener;

final class FoodListTouchCallback
  implements ItemTouchCallbackListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;

  FoodListTouchCallback(ExFoodListEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onMove(int fromPosition, int toPosition)
  {
    // A null list, or either position outside it, refuses the move and returns false; for example,
    // toPosition 4 in a four-item list.
    if ((activity.mFoodList == null) || (!activity.isInList(fromPosition, activity.mFoodList)) || (!activity.isInList(toPosition, activity.mFoodList)))
      return false;
    // The swap changes the order that the activity's checkListChanged later compares when saving.
    Collections.swap(activity.mFoodList, fromPosition, toPosition);
    activity.mFoodEditAdapter.notifyItemMoved(fromPosition, toPosition);
    return true;
  }

  @Override
  public final void onSwiped(int position)
  {
    if (activity.mFoodList == null)
      return;
    activity.mFoodList.remove(position);
    activity.mFoodEditAdapter.notifyItemRemoved(position);
  }
}
