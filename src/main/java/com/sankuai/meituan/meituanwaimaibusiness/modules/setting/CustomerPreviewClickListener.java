/*
 * Sends the click to PrintTicketsSettingActivity.goCustomerReceiptPreview and nothing more.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;

/**
 * Opens the customer receipt preview.
 */
final class CustomerPreviewClickListener implements View.OnClickListener {
    private final PrintTicketsSettingActivity activity;

    CustomerPreviewClickListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goCustomerReceiptPreview();
    }
}
