/*
 * Dialog button handler that calls goMain on its LoginActivity$14 parent's this$0 activity,
 * whatever button index is passed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class GoMainDialogListener implements OnClickListener {
    final LoginActivity$14 parent;

    GoMainDialogListener(LoginActivity$14 parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.parent.this$0.goMain();
    }
}
