package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class DescFocusChangeListener implements View.OnFocusChangeListener
{
  final EditFoodAcitivty activity;

  DescFocusChangeListener(EditFoodAcitivty paramEditFoodAcitivty)
  {
    this.activity = paramEditFoodAcitivty;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    // Checks rule code 4 only on focus loss. The previous error is not cleared first.
    if (!paramBoolean)
      FoodUtil.validateText(this.activity.mEdFoodDesc, 4);
  }
}
