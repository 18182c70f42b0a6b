/*
 * Closes an AlertDialog when one of its buttons is pressed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood;

import android.app.AlertDialog;

final class DismissDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.ExFoodListEditActivity activity;
  final android.app.AlertDialog dialog;

  DismissDialogListener(ExFoodListEditActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public final void onClick(android.content.DialogInterface dialogInterface, int which)
  {
    // Dismisses the dialog given at construction; the DialogInterface passed in is not used.
    dialog.dismiss();
  }
}
