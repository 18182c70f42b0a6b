/*
 * Opens a category popup when its view is clicked, passing the ExFoodListEditActivity's category
 * list and current selection and anchoring it to the activity's viewParent. The chosen category
 * comes back through CategoryPopupSelectListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

import com.sankuai.meituan.meituanwaimaibusiness.util.widget.poupwindow.CategoryPopupWindow;

final class CategoryFilterClickListener
  implements android.view.View.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;

  CategoryFilterClickListener(ExFoodListEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // Until the category list has loaded there is nothing to offer, so the click is ignored.
    if (activity.mCategoryList == null)
      return;
    CategoryPopupWindow popupWindow = new CategoryPopupWindow(activity, activity.mCategorySelected, activity.mCategoryList);
    popupWindow.show(activity.viewParent);
    popupWindow.setSelectListener(new CategoryPopupSelectListener(this));
  }
}
