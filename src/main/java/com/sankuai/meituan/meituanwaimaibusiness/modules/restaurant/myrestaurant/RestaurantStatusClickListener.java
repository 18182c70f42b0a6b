package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;

/**
 * Click handler that forwards any tap on its view to RestaurantActivity.intentRestaurantStatus,
 * using the activity it was built with.
 */
final class RestaurantStatusClickListener implements View.OnClickListener {

    final RestaurantActivity activity;

    RestaurantStatusClickListener(RestaurantActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.intentRestaurantStatus();
    }
}
