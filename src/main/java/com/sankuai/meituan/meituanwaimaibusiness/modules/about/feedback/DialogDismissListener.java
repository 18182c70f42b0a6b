/*
 * Closes the dialog whose button was pressed, and does nothing else. ReplyButtonClickListener uses
 * it as the cancel button of the reply dialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DialogDismissListener implements OnClickListener {
    final ReplyButtonClickListener parent;

    DialogDismissListener(ReplyButtonClickListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
