package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

/**
 * Forwards clicks, with the clicked view, to the activity's onClickAction.
 */
final class ActionClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  ActionClickListener(EditFoodAcitivty paramEditFoodAcitivty)
  {
    this.activity = paramEditFoodAcitivty;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.onClickAction(paramView);
  }
}
