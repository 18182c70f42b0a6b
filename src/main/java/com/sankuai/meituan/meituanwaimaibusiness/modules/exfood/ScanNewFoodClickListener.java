/*
 * Forwards a click on its view to ExFoodActivity.scanNewFood, holding nothing besides that
 * activity reference.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

final class ScanNewFoodClickListener implements android.view.View.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodActivity activity;

  ScanNewFoodClickListener(com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    activity.scanNewFood();
  }
}
