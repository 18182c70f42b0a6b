/*
 * Forwards a click on its view to ExFoodListEditActivity.deleteFood, holding no state besides that
 * activity reference.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

final class DeleteFoodClickListener
  implements android.view.View.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;

  DeleteFoodClickListener(ExFoodListEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.deleteFood();
  }
}
