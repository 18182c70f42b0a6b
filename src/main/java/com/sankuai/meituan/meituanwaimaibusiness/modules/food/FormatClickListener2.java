package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

/**
 * Forwards clicks to the activity's onClickFomat; the clicked view is dropped.
 */
final class FormatClickListener2 implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  FormatClickListener2(EditFoodAcitivty paramEditFoodAcitivty)
  {
    this.activity = paramEditFoodAcitivty;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.onClickFomat();
  }
}
