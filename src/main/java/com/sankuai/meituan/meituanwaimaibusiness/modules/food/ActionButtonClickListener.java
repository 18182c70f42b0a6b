/*
 * Click listener that hands every clicked view to the activity's onClickAction, keeping no state
 * of its own.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class ActionButtonClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  ActionButtonClickListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.onClickAction(view);
  }
}
