/*
 * Forwards each click on its view to goToSelfIn on the SettingFragment given at construction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class SelfInClickListener
        implements OnClickListener {
    private final SettingFragment fragment;

    SelfInClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.goToSelfIn();
    }
}
