/*
 * Click handler that forwards any tap on its view to
 * RestaurantActivity.intentRestaurantActivities, using the activity it was built with.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;

final class RestaurantActivitiesClickListener implements View.OnClickListener {

    final RestaurantActivity activity;

    RestaurantActivitiesClickListener(RestaurantActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.intentRestaurantActivities();
    }
}
