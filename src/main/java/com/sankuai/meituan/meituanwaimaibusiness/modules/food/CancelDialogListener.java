/*
 * Dialog button listener that only calls hideProgress on the activity; neither the dialog nor the
 * button index is used.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
  final EditFoodAcitivty activity;

  CancelDialogListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.hideProgress();
  }
}
