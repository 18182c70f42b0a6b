/*
 * Passes a click on the view it is attached to straight to onRefundClick of the
 * AuditionBellActivity given at construction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing;

import android.view.View;

final class RefundClickListener implements android.view.View.OnClickListener {
    final AuditionBellActivity activity;

    RefundClickListener(AuditionBellActivity auditionbellactivity) {
        activity = auditionbellactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRefundClick();
    }
}
