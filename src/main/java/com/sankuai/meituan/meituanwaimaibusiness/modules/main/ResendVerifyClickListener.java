/*
 * Click handler that asks LoginRequests for a new SMS code for the stored value. It passes an
 * empty string, the numbers 7 and 0, and the activity's request tag, and reports to a
 * LoginActivity$4$1 callback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.view.View;
import android.view.View.OnClickListener;

final class ResendVerifyClickListener implements OnClickListener {
    final LoginActivity activity;
    final String value;

    ResendVerifyClickListener(LoginActivity activity, String str) {
        this.activity = activity;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        LoginRequests.requestSmsCode(this.value, "", 7, 0, this.activity.requetTag, new LoginActivity$4$1(this, this.activity));
    }
}
