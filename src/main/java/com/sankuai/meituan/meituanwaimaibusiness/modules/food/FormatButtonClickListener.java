package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

/**
 * Forwards clicks to onClickFomat; the view is dropped, as in EditFormatClickListener.
 */
final class FormatButtonClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  FormatButtonClickListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.onClickFomat();
  }
}
