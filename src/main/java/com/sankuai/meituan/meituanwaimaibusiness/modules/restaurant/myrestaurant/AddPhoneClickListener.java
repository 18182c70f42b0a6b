/*
 * Click listener that forwards every click on its view to the phone list activity's addNewPhone,
 * keeping that activity for its whole lifetime.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;
import android.view.View.OnClickListener;

final class AddPhoneClickListener implements OnClickListener {
    final RestaurantPhoneListActivity activity;

    AddPhoneClickListener(RestaurantPhoneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.addNewPhone();
    }
}
