/*
 * Confirm button of the repeat dialog. It saves the activity's pending mLoopIndex through
 * NotificationHelper under this listener's kind, then closes the dialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.DialogInterface;

import com.sankuai.meituan.meituanwaimaibusiness.control.notification.NotificationHelper;

/**
 * Keeps the picked repeat choice for the kind of reminder (300 orders, 200 refunds, 100 reminders).
 */
final class LoopConfirmListener implements DialogInterface.OnClickListener {
    final SoundSettingsActivity activity;
    final int kind;

    LoopConfirmListener(SoundSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NotificationHelper.setLoopIndex(kind, activity.mLoopIndex);
        // The save happens before dismissing, so any dismiss listener already finds the stored
        // choice.
        dialog.dismiss();
    }
}
