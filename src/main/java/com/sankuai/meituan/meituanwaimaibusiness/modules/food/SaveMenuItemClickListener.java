/*
 * Makes the save menu item act like a click on mTvSaveBack; performClick's result, true when a
 * click listener ran, reports the item as handled.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.MenuItem;

final class SaveMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
  final EditFoodAcitivty activity;
  
  SaveMenuItemClickListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    return this.activity.mTvSaveBack.performClick();
  }
}
