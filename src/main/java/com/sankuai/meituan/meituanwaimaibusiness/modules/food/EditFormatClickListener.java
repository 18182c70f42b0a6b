/*
 * Holds the editor it was built with and calls its no-argument onClickFomat once per click,
 * whichever view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.view.View;

/**
 * Forwards clicks to the activity's onClickFomat; the clicked view is dropped.
 */
final class EditFormatClickListener implements View.OnClickListener {
  final EditFoodAcitivty activity;
  
  EditFormatClickListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.onClickFomat();
  }
}
