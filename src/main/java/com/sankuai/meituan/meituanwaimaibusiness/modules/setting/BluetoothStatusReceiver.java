/*
 * Redraws the Bluetooth printer state for one of two owners. Each constructor sets only its own
 * target and leaves the other null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Bluetooth printer connected or went away: the settings tab or the print settings screen
 * shows its state again.
 */
final class BluetoothStatusReceiver extends BroadcastReceiver {
    private SettingFragment fragment;
    private PrintSettingActivity activity;

    BluetoothStatusReceiver(SettingFragment fragment) {
        this.fragment = fragment;
    }

    BluetoothStatusReceiver(PrintSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The fragment is refreshed only while its view exists, so a broadcast that arrives after
        // its view is gone does nothing.
        if (fragment != null && fragment.getView() != null) {
            fragment.refreshExpandInfo();
        } else if (activity != null) {
            activity.initBluetoothPrinter();
        }
    }
}
