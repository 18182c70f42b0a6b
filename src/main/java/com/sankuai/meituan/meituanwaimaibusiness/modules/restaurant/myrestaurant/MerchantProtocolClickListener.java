/*
 * Click handler that forwards any tap on its view to RestaurantActivity.intentMerchantProtocl,
 * using the activity it was built with.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;

final class MerchantProtocolClickListener implements View.OnClickListener {

    final RestaurantActivity activity;

    MerchantProtocolClickListener(RestaurantActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.intentMerchantProtocl();
    }
}
