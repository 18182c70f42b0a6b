/*
 * Dismisses the call-BD question with no other effect, so no call is placed.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.DialogInterface;

/**
 * The cancel button of the call-BD question: the dialog closes.
 */
final class ContactBdCancelListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ContactBdCancelListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
