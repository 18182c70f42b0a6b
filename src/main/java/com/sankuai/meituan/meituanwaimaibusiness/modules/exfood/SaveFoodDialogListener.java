/*
 * Calls ExFoodListEditActivity.saveData directly from a dialog button, without the
 * checkListChanged step that SaveFoodClickListener performs first.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.DialogInterface;

final class SaveFoodDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;

  SaveFoodDialogListener(ExFoodListEditActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    activity.saveData();
  }
}
