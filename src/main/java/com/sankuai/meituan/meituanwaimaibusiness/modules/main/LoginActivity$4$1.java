package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

/**
 * A new device check code was sent again: the resend button waits its 60 s.
 */
final class LoginActivity$4$1 extends BaseListener<Object> {
    final ResendVerifyClickListener this$1;
    final LoginActivity activity;

    LoginActivity$4$1(ResendVerifyClickListener listener, LoginActivity activity) {
        super(activity);
        this.this$1 = listener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonResponse<Object> response) {
        activity.startCaptureTimer();
        activity.showToast(R.string.login_sms_sent);
    }
}
