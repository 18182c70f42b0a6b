/*
 * Click handler for the settings tab's service row. It keeps the fragment and calls it at click
 * time, so the navigation logic stays in SettingFragment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Passes the click to SettingFragment.goToService (the customer service page).
 */
final class ServiceClickListener implements OnClickListener {
    private final SettingFragment fragment;

    ServiceClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.goToService();
    }
}
