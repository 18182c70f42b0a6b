/*
 * Click handler that opens RegisterActivity for a result with request code 100, so its outcome
 * returns to the login activity's onActivityResult under that code.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class RegisterClickListener implements OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivityForResult(new Intent(this.activity, RegisterActivity.class), 100);
    }
}
