/*
 * Finishes whichever Activity it was given, which closes the zoomed image screen.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.app.Activity;
import android.view.View;

/**
 * Closes the zoomed image.
 */
final class CloseClickListener implements View.OnClickListener {
    private final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
