/*
 * Dialog button handler that closes the dialog that was clicked, whichever button index is passed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissDialogListener implements OnClickListener {
    final LoginActivity activity;

    DismissDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog comes from the callback argument, so one instance can serve several dialogs.
        dialogInterface.dismiss();
    }
}
