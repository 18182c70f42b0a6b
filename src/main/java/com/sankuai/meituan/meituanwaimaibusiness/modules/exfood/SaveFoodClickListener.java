/*
 * Saves ExFoodListEditActivity's food list on click, but only if the activity's checkListChanged
 * reports a difference from the loaded list.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.view.View;

final class SaveFoodClickListener
  implements android.view.View.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;

  SaveFoodClickListener(ExFoodListEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (!activity.checkListChanged(activity.mFoodList))
    {
      // An unchanged list shows a toast and sends no request.
      activity.showToast("数据没有变动,无需保存");
      return;
    }
    activity.saveData();
  }
}
