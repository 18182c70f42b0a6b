/*
 * Click handler that forwards any tap on its view to RestaurantActivity.intentLogisticProtocl,
 * using the activity it was built with.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;

final class LogisticProtocolClickListener implements View.OnClickListener {

    final RestaurantActivity activity;

    LogisticProtocolClickListener(RestaurantActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.intentLogisticProtocl();
    }
}
