/*
 * Sends each click, with the clicked view, to the activity's onClick, so the activity picks the
 * response.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  ViewClickListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.onClick(view);
  }
}
