/*
 * Submit handler that checks the fields of whichever login mode the activity shows and then starts
 * verification. With mCurrentLoginEntry 0 it reads username, password and captcha; any other value
 * reads mobile number and SMS code. The first failed check shows a dialog or toast and returns.
 * Only a request that reaches a verify call is followed by the progress indicator.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.PhoneValidator;

final class LoginSubmitClickListener implements OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.mCurrentLoginEntry == 0) {
            String username = this.activity.mUsername.getText().toString().trim();
            String password = this.activity.mPassword.getText().toString().trim();
            // Unlike the username and password, the captcha is not trimmed, so a value of only
            // spaces counts as entered.
            String captcha = this.activity.mEtCapture.getText().toString();
            if (TextUtils.isEmpty(username)) {
                this.activity.showDialog(R.string.login_dialog_title, R.string.account_null_dialog);
                return;
            } else if (TextUtils.isEmpty(password)) {
                this.activity.showDialog(R.string.login_dialog_title, R.string.pwd_null_dialog);
                return;
            } else if (!this.activity.mNeedCaptcha || !TextUtils.isEmpty(captcha)) {
                this.activity.verify(username, password, captcha);
            } else {
                this.activity.showToast(R.string.verify_null_dialog);
                return;
            }
        } else {
            String mobile = this.activity.mEtMobile.getText().toString();
            String mobileCaptcha = this.activity.mEtMobileCaptcha.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                this.activity.showDialog(R.string.login_dialog_title, R.string.mobile_null_toast);
                return;
            }
            // The empty check runs first, so an empty number gets its own message rather than the
            // invalid-number one.
            if (!PhoneValidator.isValidMobile(mobile)) {
                this.activity.showDialog(R.string.login_dialog_title, R.string.mobile_invalid_toast);
                return;
            }
            if (TextUtils.isEmpty(mobileCaptcha)) {
                this.activity.showDialog(R.string.login_dialog_title, R.string.mobile_captcha_null_dialog);
                return;
            }
            this.activity.verify(mobile, mobileCaptcha);
        }
        // This is reached only after one of the two verify calls, because every failed check
        // returns early.
        this.activity.showProgress(R.string.logining_hint);
    }
}
