/*
 * Tab click handler that puts the login screen back on entry 0, the username and password form,
 * and calls updateLoginView so the fields on screen match.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.view.View;
import android.view.View.OnClickListener;

final class UsernameLoginTabClickListener implements OnClickListener {
    final LoginActivity activity;

    UsernameLoginTabClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.mCurrentLoginEntry = 0;
        this.activity.updateLoginView();
    }
}
