/*
 * Sends the click to goCookerReceiptPreview, which opens the kitchen receipt preview.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;

/**
 * Opens the kitchen receipt preview.
 */
final class KitchenPreviewClickListener implements View.OnClickListener {
    private final PrintTicketsSettingActivity activity;

    KitchenPreviewClickListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goCookerReceiptPreview();
    }
}
