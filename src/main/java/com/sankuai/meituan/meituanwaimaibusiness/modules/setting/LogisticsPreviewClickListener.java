/*
 * Click handler for the rider receipt preview control. It keeps only the owning print settings
 * activity and leaves all of the work to it.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;

/**
 * Opens the rider receipt preview.
 */
final class LogisticsPreviewClickListener implements View.OnClickListener {
    private final PrintTicketsSettingActivity activity;

    LogisticsPreviewClickListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goRiderReceiptPreview();
    }
}
