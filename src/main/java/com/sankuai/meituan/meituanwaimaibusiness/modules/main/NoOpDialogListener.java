/*
 * Dialog button handler that holds a LoginActivity$19 reference but does nothing on click, so
 * pressing its button runs no login logic.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class NoOpDialogListener implements OnClickListener {
    final LoginActivity$19 parent;

    NoOpDialogListener(LoginActivity$19 parent) {
        this.parent = parent;
    }

    // Intentionally does nothing; the dialog just closes.
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
