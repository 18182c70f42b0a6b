/*
 * Validates mEdFoodMiniCount with rule code 10 when it loses focus and moves the cursor to its end
 * when it gains focus.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

final class MiniCountFocusChangeListener implements View.OnFocusChangeListener
{
  final EditFoodAcitivty activity;

  MiniCountFocusChangeListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (!hasFocus)
    {
      // The old error is cleared first, so text that fails to parse ends with no error shown.
      this.activity.mEdFoodMiniCount.setError(null);
      FoodUtil.validateText(this.activity.mEdFoodMiniCount, 10);
      return;
    }
    this.activity.setCursorToEnd(this.activity.mEdFoodMiniCount);
  }
}
