/*
 * Broadcast receiver for the sound settings screen. Every broadcast it receives makes the activity
 * redraw its view, whatever the intent holds.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The ring volume changed outside the screen: the sound settings show it again.
 */
final class VolumeReceiver extends BroadcastReceiver {
    final SoundSettingsActivity activity;

    /**
     * The byte parameter is never read; only the activity is kept.
     */
    VolumeReceiver(SoundSettingsActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshView();
    }
}
