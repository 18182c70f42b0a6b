/*
 * Handler bound to the login activity that reacts to one message code only. When what equals 2 it
 * calls isLoginInOtherPlace, and any other message, or null, is ignored after the base handling.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message != null && message.what == 2) {
            this.activity.isLoginInOtherPlace();
        }
    }
}
