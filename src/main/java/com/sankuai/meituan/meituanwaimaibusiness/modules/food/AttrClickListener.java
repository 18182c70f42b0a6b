/*
 * Forwards any click to the activity's onClickAttr; the clicked view is not passed on, so every
 * attached view triggers the same handler.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class AttrClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  AttrClickListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.onClickAttr();
  }
}
