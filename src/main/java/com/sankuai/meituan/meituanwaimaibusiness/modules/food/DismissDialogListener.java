package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener
{
  final EditFoodAcitivty activity;

  DismissDialogListener(EditFoodAcitivty paramEditFoodAcitivty)
  {
    this.activity = paramEditFoodAcitivty;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Closes the dialog only; the activity reference is not used.
    paramDialogInterface.dismiss();
  }
}
