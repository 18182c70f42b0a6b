/*
 * Closes the dialog whenever one of its buttons is pressed, doing nothing else and ignoring which
 * button it was.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
  final EditFoodAcitivty activity;

  DismissDialogListener(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
