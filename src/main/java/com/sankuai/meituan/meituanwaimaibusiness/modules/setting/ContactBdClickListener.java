/*
 * Routes each click on its view to onClickContactBd of the SettingFragment supplied when the
 * listener is built, adding no logic of its own.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class ContactBdClickListener
        implements OnClickListener {
    private final SettingFragment fragment;

    ContactBdClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClickContactBd();
    }
}
