/*
 * Click handler for a dialog list of Poi entries. The clicked index picks a Poi from the list
 * given at construction. When a user is present, the activity's prepareGoMain continues with that
 * user and Poi.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.main;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.Poi;
import com.sankuai.meituan.meituanwaimaibusiness.db.green.User;

import java.util.List;

final class PoiSelectDialogListener implements OnClickListener {
    final User user;
    final LoginActivity activity;
    final List pois;

    PoiSelectDialogListener(LoginActivity activity, List list, User user) {
        this.activity = activity;
        this.pois = list;
        this.user = user;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index is used directly, so the list order must match the items shown in the dialog.
        // An index past the list's end makes get throw.
        Poi poi = (Poi) this.pois.get(i);
        if (this.user != null) {
            this.activity.prepareGoMain(this.user, poi);
        } else {
            // A null user gets a toast instead, and the chosen Poi is dropped.
            this.activity.showToast(this.activity.getString(R.string.user_null_toast));
        }
    }
}
