/*
 * Dialog button handler that, through the LoginActivity$19 it holds, sets the activity's login
 * entry back to 0 (the username and password form) and then redraws the login view to match.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class AccountLoginDialogListener implements OnClickListener {
    final LoginActivity$19 parent;

    AccountLoginDialogListener(LoginActivity$19 parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        this.parent.this$0.mCurrentLoginEntry = 0;
        this.parent.this$0.updateLoginView();
    }
}
