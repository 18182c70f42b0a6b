/*
 * Ends NetImagePreviewActivity on a click, and finish() returns the user to the screen below it in
 * the back stack.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.about.feedback;

import android.view.View;

/**
 * The close button of the image preview.
 */
final class LogisticsPreviewClickListener implements View.OnClickListener {
    final NetImagePreviewActivity activity;

    LogisticsPreviewClickListener(NetImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
