/*
 * On a dialog button, leaves FoodCategoryListEditActivity without saving, reporting RESULT_OK to
 * the caller.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitCategoryDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.FoodCategoryListEditActivity activity;

  ExitCategoryDialogListener(FoodCategoryListEditActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // The result must be set before finish, because Android delivers an activity's result to the
    // caller when the activity finishes.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
