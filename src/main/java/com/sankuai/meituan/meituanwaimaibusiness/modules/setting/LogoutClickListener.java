/*
 * Forwards each click on its view to logout on the SettingFragment it was built with, holding no
 * other state.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class LogoutClickListener
        implements OnClickListener {
    private final SettingFragment fragment;

    LogoutClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.logout();
    }
}
