/*
 * Forwards each click on its view to changeRestaurant on the SettingFragment given at
 * construction, so one listener only ever acts on that fragment instance.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class ChangeRestaurantClickListener
        implements OnClickListener {
    private final SettingFragment fragment;

    ChangeRestaurantClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.changeRestaurant();
    }
}
