package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

/**
 * Passes the clicked view to the activity's onClick, like ViewClickListener.
 */
final class DelegateClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  DelegateClickListener(EditFoodAcitivty paramEditFoodAcitivty)
  {
    this.activity = paramEditFoodAcitivty;
  }

  @Override
  public final void onClick(View paramView) {
    this.activity.onClick(paramView);
  }
}
