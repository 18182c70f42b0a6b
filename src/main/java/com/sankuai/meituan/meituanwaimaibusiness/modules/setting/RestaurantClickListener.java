/*
 * Click handler for the settings tab's store row. It keeps the fragment and calls it at click
 * time, so the navigation logic stays in SettingFragment.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Passes the click to SettingFragment.goToRestaurant (the store hub).
 */
final class RestaurantClickListener implements OnClickListener {
    private final SettingFragment fragment;

    RestaurantClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.goToRestaurant();
    }
}
