/*
 * Sends the click to PrintTicketsSettingActivity.goBusinessReceiptPreview and nothing more.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;

/**
 * Opens the business receipt preview.
 */
final class BusinessPreviewClickListener implements View.OnClickListener {
    private final PrintTicketsSettingActivity activity;

    BusinessPreviewClickListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goBusinessReceiptPreview();
    }
}
