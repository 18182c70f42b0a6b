package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.myrestaurant;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ClearModeDialogListener implements OnClickListener {
    final RestaurantPhoneListActivity activity;

    ClearModeDialogListener(RestaurantPhoneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The selection is cleared before switching to mode 0 and rebuilding the options menu, so
        // the menu reflects an empty selection.
        activity.mAdapter.clearSelection();
        activity.changeMode(0);
        activity.invalidateOptionsMenu();
    }
}
