/*
 * Handles the two action buttons of FoodRecyclerActivity's recycled-food list, telling them apart
 * by view id. The check-all button sets every item's isChecked to the opposite of the button's
 * current selected state. It then hands the list back to the adapter and refreshes the bottom
 * view. The restore button fills the activity's mSpuIds with the ids of checked items and opens
 * FoodCategoryChooseActivity for a result with request code 100.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.foodtag;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.R;

final class FoodRecyclerActionClickListener implements View.OnClickListener {
    final FoodRecyclerActivity activity;

    FoodRecyclerActionClickListener(FoodRecyclerActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_restore_all:
                // Null entries are skipped in both loops. The branch is chosen from the button's
                // old state; for example, when it is selected, every item is cleared.
                if (activity.mIvCheckAll.isSelected()) {
                    for (int i = 0; i < activity.mFoodList.size(); i++)
                        if (activity.mFoodList.get(i) != null)
                            activity.mFoodList.get(i).isChecked = false;
                } else {
                    for (int i = 0; i < activity.mFoodList.size(); i++)
                        if (activity.mFoodList.get(i) != null)
                            activity.mFoodList.get(i).isChecked = true;
                }
                // The toggle comes after the loops because they read its value before the change.
                activity.mIvCheckAll.setSelected(!activity.mIvCheckAll.isSelected());
                activity.mFoodRecyclerAdapter.setItems(activity.mFoodList);
                activity.updateBottomView();
                break;

            case R.id.tv_restore_food:
                // Cleared first so ids from an earlier restore tap are not carried over.
                activity.mSpuIds.clear();
                for (int i = 0; i < activity.mFoodList.size(); i++) {
                    if (activity.mFoodList.get(i) != null && activity.mFoodList.get(i).isChecked)
                        activity.mSpuIds.add(activity.mFoodList.get(i).id);
                }

                Intent intent = new Intent(activity, FoodCategoryChooseActivity.class);
                intent.putExtra("is_recycle", 1);
                activity.startActivityForResult(intent, 100);
                break;

            default:
                break;
        }
    }
}
