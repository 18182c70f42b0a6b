/*
 * Data set observer that, after the base class handling, asks the phone list activity to refresh
 * its views whenever the observed adapter reports a change.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.database.DataSetObserver;

final class PhoneListDataObserver extends DataSetObserver {
    final RestaurantPhoneListActivity activity;

    PhoneListDataObserver(RestaurantPhoneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        activity.refreshViews();
    }
}
