package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Forwards every click to updateTime on the held activity; the view argument is unused.
 */
final class UpdateTimeClickListener implements OnClickListener {
    final RestaurantActivity activity;

    UpdateTimeClickListener(RestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateTime();
    }
}
