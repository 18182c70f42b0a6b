/*
 * Validates mEdFoodUnit against rule code 5 on focus loss, after clearing its error, and puts the
 * cursor at the end on focus gain.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class UnitFocusChangeListener implements View.OnFocusChangeListener
{
  final EditFoodAcitivty activity;

  UnitFocusChangeListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (!hasFocus)
    {
      this.activity.mEdFoodUnit.setError(null);
      FoodUtil.validateText(this.activity.mEdFoodUnit, 5);
      return;
    }
    this.activity.setCursorToEnd(this.activity.mEdFoodUnit);
  }
}
