/*
 * Click handler for the settings tab's print row. It keeps the fragment and calls it at click
 * time, so the navigation logic stays in SettingFragment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Passes the click to SettingFragment.goToPrintSetting (the print settings).
 */
final class PrintSettingClickListener implements OnClickListener {
    private final SettingFragment fragment;

    PrintSettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.goToPrintSetting();
    }
}
