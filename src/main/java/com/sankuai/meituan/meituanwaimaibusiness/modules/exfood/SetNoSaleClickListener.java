/*
 * Forwards a click on its view to ExFoodListEditActivity.setNoSale, holding no state besides that
 * activity reference.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

final class SetNoSaleClickListener
  implements android.view.View.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;

  SetNoSaleClickListener(ExFoodListEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.setNoSale();
  }
}
