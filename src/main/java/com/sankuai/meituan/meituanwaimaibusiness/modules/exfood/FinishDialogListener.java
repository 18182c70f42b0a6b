/*
 * Closes ExFoodListEditActivity from a dialog button, calling finish without setting a result
 * first.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.content.DialogInterface;

final class FinishDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;

  FinishDialogListener(ExFoodListEditActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    activity.finish();
  }
}
