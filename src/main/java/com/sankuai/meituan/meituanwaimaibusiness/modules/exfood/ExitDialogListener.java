/*
 * On a dialog button, leaves ExFoodCategorySecondListEditActivity without saving, reporting
 * RESULT_OK to the caller.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodCategorySecondListEditActivity activity;

  ExitDialogListener(ExFoodCategorySecondListEditActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // setResult has to come before finish, because the result is handed back to the caller when
    // the activity finishes.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
