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
        // The edits are dropped (the numbers saved on entering edit mode come back) before
        // switching to mode 0 and rebuilding the options menu.
        activity.mAdapter.revertChanges();
        activity.changeMode(0);
        activity.invalidateOptionsMenu();
    }
}
