/*
 * Forwards the click with no checks of its own; checkUpdate decides everything.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Passes the click to SettingFragment.checkUpdate (the update check).
 */
final class CheckUpdateClickListener implements OnClickListener {
    private final SettingFragment fragment;

    CheckUpdateClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.checkUpdate();
    }
}
