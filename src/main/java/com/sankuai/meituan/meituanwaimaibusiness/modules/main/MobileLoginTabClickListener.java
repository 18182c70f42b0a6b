/*
 * Tab click handler that switches the login screen to entry 1, which LoginSubmitClickListener
 * treats as the mobile-number form, and redraws it with updateLoginView.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.view.View;
import android.view.View.OnClickListener;

final class MobileLoginTabClickListener implements OnClickListener {
    final LoginActivity activity;

    MobileLoginTabClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mCurrentLoginEntry = 1;
        this.activity.updateLoginView();
    }
}
