/*
 * Click handler that forwards any tap on its view to RestaurantActivity.intentLogistic, using the
 * activity it was built with.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;

final class LogisticClickListener implements View.OnClickListener {

    final RestaurantActivity activity;

    LogisticClickListener(RestaurantActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.intentLogistic();
    }
}
