/*
 * Runs FoodCategoryListEditActivity.saveData from a dialog button, so choosing save in the exit
 * dialog goes through the same change check and request as the menu's save.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.DialogInterface;

final class SaveCategoryDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.FoodCategoryListEditActivity activity;

  SaveCategoryDialogListener(FoodCategoryListEditActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    activity.saveData();
  }
}
