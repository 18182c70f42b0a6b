/*
 * Passes each click, with its view, straight to the activity's own onClick, letting one handler
 * serve several views.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class DelegateClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  DelegateClickListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.onClick(view);
  }
}
