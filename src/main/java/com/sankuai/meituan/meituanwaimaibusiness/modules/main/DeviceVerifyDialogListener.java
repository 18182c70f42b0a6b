/*
 * Dialog button handler that logs the account out through LogoutApi. It hands the result to a
 * LoginActivity$14$2$1 callback built from this listener, the parent's this$0 activity and false.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.net.api.LogoutApi;

final class DeviceVerifyDialogListener implements OnClickListener {
    final LoginActivity$14 parent;

    DeviceVerifyDialogListener(LoginActivity$14 parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        LogoutApi.logout(new LoginActivity$14$2$1(this, this.parent.this$0, false));
    }
}
