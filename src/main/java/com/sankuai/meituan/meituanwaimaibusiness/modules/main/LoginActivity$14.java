package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.app.AlertDialog;

import com.sankuai.meituan.meituanwaimaibusiness.R;

/**
 * The prompt when the account is still logged in on another device: continue to the main screen
 * (which logs the other device out), or log out here.
 */
final class LoginActivity$14 extends AlertDialog {
    final LoginActivity this$0;

    LoginActivity$14(LoginActivity activity) {
        super(activity);
        this.this$0 = activity;
        setTitle(R.string.login_elsewhere_title);
        setMessage(activity.getString(R.string.login_elsewhere_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.login_elsewhere_continue), new GoMainDialogListener(this));
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.login_elsewhere_logout), new DeviceVerifyDialogListener(this));
        setCancelable(false);
    }
}
