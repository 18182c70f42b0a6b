/*
 * Forwards a click on its view to ExFoodListEditActivity.selectAll, holding no state besides that
 * activity reference.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

final class SelectAllClickListener
  implements android.view.View.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;

  SelectAllClickListener(ExFoodListEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.selectAll();
  }
}
