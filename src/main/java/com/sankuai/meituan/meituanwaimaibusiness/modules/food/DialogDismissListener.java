package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{
  final TagListCallback callback;

  DialogDismissListener(TagListCallback paramTagListCallback)
  {
    this.callback = paramTagListCallback;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Only dismisses the dialog; the held callback is never used.
    paramDialogInterface.dismiss();
  }
}
