/*
 * Click listener that sends each click on its view to the restaurant activity's intentPreBook,
 * whichever view was clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;
import android.view.View.OnClickListener;

final class PreBookClickListener implements OnClickListener {
    final RestaurantActivity activity;

    PreBookClickListener(RestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.intentPreBook();
    }
}
