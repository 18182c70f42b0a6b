/*
 * Forwards a click on its view to ExFoodActivity.manuNewFood, holding no state besides that
 * activity reference.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

final class ManualNewFoodClickListener
  implements android.view.View.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodActivity activity;

  ManualNewFoodClickListener(ExFoodActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.manuNewFood();
  }
}
