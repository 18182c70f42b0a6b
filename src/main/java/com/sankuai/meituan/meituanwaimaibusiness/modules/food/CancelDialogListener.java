package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
  final EditFoodAcitivty activity;

  CancelDialogListener(EditFoodAcitivty paramEditFoodAcitivty)
  {
    this.activity = paramEditFoodAcitivty;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Only hides the activity's progress indicator; no request is sent.
    this.activity.hideProgress();
  }
}
