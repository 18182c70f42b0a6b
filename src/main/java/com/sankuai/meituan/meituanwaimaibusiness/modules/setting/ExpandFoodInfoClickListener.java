/*
 * Forwards each click to setExpandFoodInfo on the SettingFragment passed in, so the fragment alone
 * decides what the toggle does.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class ExpandFoodInfoClickListener
        implements OnClickListener {
    private final SettingFragment fragment;

    ExpandFoodInfoClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.setExpandFoodInfo();
    }
}
