/*
 * Only dismisses the dialog, so the current store stays selected. The fragment reference is not
 * read here.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.DialogInterface;

/**
 * The cancel button of the store choice: the dialog closes.
 */
final class ChangeRestaurantCancelListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ChangeRestaurantCancelListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
