/*
 * Runs FoodUtil.validateText on the activity's description field with rule code 4 each time that
 * field loses focus.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class DescFocusChangeListener implements View.OnFocusChangeListener
{
  final EditFoodAcitivty activity;

  DescFocusChangeListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    // The boolean result is ignored; a failed check shows through setError on the field.
    if (!hasFocus)
      FoodUtil.validateText(this.activity.mEdFoodDesc, 4);
  }
}
