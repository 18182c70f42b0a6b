/*
 * Click handler for the settings tab's notice row. It keeps the fragment and calls it at click
 * time, so all navigation logic stays in SettingFragment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Passes the click to SettingFragment.goToNoticeSetting (the sound settings).
 */
final class NoticeSettingClickListener implements OnClickListener {
    private final SettingFragment fragment;

    NoticeSettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.goToNoticeSetting();
    }
}
