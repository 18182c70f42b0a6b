/*
 * Click handler that forwards any tap on its view to RestaurantActivity.updatePhone, using the
 * activity it was built with.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;

final class UpdatePhoneClickListener implements View.OnClickListener {

    final RestaurantActivity activity;

    UpdatePhoneClickListener(RestaurantActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.updatePhone();
    }
}
