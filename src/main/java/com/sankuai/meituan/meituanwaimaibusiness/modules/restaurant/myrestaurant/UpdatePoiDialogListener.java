/*
 * Dialog button listener that calls the activity's updatePoiInfo only after the adapter's
 * validatePhones passes.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class UpdatePoiDialogListener implements OnClickListener {
    final RestaurantPhoneListActivity activity;

    UpdatePoiDialogListener(RestaurantPhoneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // When validation fails nothing is sent, and the button index is ignored in both cases.
        if (activity.mAdapter.validatePhones()) {
            activity.updatePoiInfo();
        }
    }
}
