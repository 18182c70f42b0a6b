/*
 * Click handler that requests an SMS code for the mobile number typed into the activity. It shows
 * a toast instead when the number is empty or fails PhoneValidator.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.R;

import unnamed.PhoneValidator;

final class MobileCaptchaClickListener implements OnClickListener {
    final LoginActivity activity;

    MobileCaptchaClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String mobile = this.activity.mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            this.activity.showToast(R.string.mobile_null_toast);
        } else if (PhoneValidator.isValidMobile(mobile)) {
            // The control is disabled before getSmsCode runs, and this handler never re-enables
            // it. That is left to other code such as MobileCaptchaTimer.onFinish.
            this.activity.mTvGetMobileCaptcha.setEnabled(false);
            this.activity.getSmsCode(mobile, "", 1);
        } else {
            this.activity.showToast(R.string.mobile_invalid_toast);
        }
    }
}
