package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.app.AlertDialog;

import com.sankuai.meituan.meituanwaimaibusiness.R;

/**
 * The mobile login found no account bound to the mobile: the server's message, with a switch to
 * the user name login.
 */
final class LoginActivity$19 extends AlertDialog {
    final LoginActivity this$0;

    LoginActivity$19(LoginActivity activity, String message) {
        super(activity);
        this.this$0 = activity;
        setMessage(message);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.login_mobile_unbound_ok), new AccountLoginDialogListener(this));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.login_cancel), new NoOpDialogListener(this));
    }
}
