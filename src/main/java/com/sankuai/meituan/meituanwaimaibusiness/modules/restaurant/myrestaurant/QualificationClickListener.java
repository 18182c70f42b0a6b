/*
 * Click listener that hands every click on its view to the restaurant activity's
 * uploadQualification and does not inspect the clicked view.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.view.View;
import android.view.View.OnClickListener;

final class QualificationClickListener implements OnClickListener {
    final RestaurantActivity activity;

    QualificationClickListener(RestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.uploadQualification();
    }
}
