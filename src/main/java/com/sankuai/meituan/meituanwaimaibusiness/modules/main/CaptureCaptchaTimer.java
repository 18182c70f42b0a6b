/*
 * Countdown that rewrites the activity's mBtnGetCapture label with the seconds left on each tick,
 * then re-enables the button and restores its label when the count ends.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.os.CountDownTimer;

final class CaptureCaptchaTimer extends CountDownTimer {
    final LoginActivity activity;

    // Always counts down 60 seconds in 1 second steps, whatever is passed in.
    CaptureCaptchaTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    public final void onFinish() {
        this.activity.mBtnGetCapture.setEnabled(true);
        this.activity.mBtnGetCapture.setText("获取验证码");
    }

    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms left shows as 59 before the suffix.
        this.activity.mBtnGetCapture.setText((millisUntilFinished / 1000L) + "秒可重发");
    }
}
