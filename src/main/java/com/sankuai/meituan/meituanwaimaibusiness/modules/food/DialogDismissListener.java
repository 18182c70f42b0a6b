/*
 * Dialog button listener that dismisses its dialog whichever button index was pressed, with no
 * further action.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{
  final TagListCallback callback;

  DialogDismissListener(TagListCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
