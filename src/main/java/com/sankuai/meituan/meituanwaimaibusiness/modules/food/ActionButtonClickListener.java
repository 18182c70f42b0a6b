package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

/**
 * Same as ActionClickListener: passes the clicked view on to onClickAction.
 */
final class ActionButtonClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  ActionButtonClickListener(EditFoodAcitivty paramEditFoodAcitivty)
  {
    this.activity = paramEditFoodAcitivty;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.onClickAction(paramView);
  }
}
