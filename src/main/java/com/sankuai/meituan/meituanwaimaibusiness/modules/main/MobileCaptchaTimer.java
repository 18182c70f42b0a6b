/*
 * Countdown tied to the activity's mTvGetMobileCaptcha view. Each tick writes the whole seconds
 * remaining plus a fixed suffix, and when the count finishes the view is re-enabled and its label
 * restored.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.os.CountDownTimer;

final class MobileCaptchaTimer extends CountDownTimer {
    final LoginActivity activity;

    // Always counts down 60 seconds in 1 second steps, whatever is passed in.
    MobileCaptchaTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    public final void onFinish() {
        this.activity.mTvGetMobileCaptcha.setEnabled(true);
        this.activity.mTvGetMobileCaptcha.setText("获取验证码");
    }

    public final void onTick(long millisUntilFinished) {
        // Division truncates, so 1,999 ms left shows as 1.
        this.activity.mTvGetMobileCaptcha.setText((millisUntilFinished / 1000L) + "秒可重发");
    }
}
