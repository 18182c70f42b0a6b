/*
 * Routes each click to EditFoodAcitivty.onClickAction with the clicked view, so the activity
 * decides the action by which view fired.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  ActionClickListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.onClickAction(view);
  }
}
