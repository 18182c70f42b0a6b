package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

/**
 * Forwards clicks to onClickFomat; the view is dropped, as in EditFormatClickListener.
 */
final class FormatButtonClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  FormatButtonClickListener(EditFoodAcitivty paramEditFoodAcitivty)
  {
    this.activity = paramEditFoodAcitivty;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.onClickFomat();
  }
}
