/*
 * Runs when the repeat dialog closes, whether it was confirmed or not. It asks the sound settings
 * activity to redraw the repeat text for this listener's kind.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.DialogInterface;

/**
 * The repeat dialog closed: its row shows the kind's choice as now kept.
 */
final class LoopDismissListener implements DialogInterface.OnDismissListener {
    final SoundSettingsActivity activity;
    final int kind;

    LoopDismissListener(SoundSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.initLoopText(kind);
    }
}
