/*
 * Records the row tapped in the repeat-choice dialog on the sound settings activity. Nothing is
 * saved until a confirm handler reads mLoopIndex.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.DialogInterface;

/**
 * The repeat choice picked in the dialog, kept until it is confirmed.
 */
final class LoopChoiceListener implements DialogInterface.OnClickListener {
    final SoundSettingsActivity activity;

    LoopChoiceListener(SoundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position of the tapped item in the dialog's list.
        activity.mLoopIndex = which;
    }
}
