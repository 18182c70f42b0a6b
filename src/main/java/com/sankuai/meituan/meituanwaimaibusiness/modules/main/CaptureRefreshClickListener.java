/*
 * Click handler that has the activity reload its captcha image, passing the activity's own
 * mImgCapture view as the view to refresh.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.view.View;
import android.view.View.OnClickListener;

final class CaptureRefreshClickListener implements OnClickListener {
    final LoginActivity activity;

    CaptureRefreshClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.refreshCapture(this.activity.mImgCapture);
    }
}
