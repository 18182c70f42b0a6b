/*
 * Dialog button handler that closes whichever dialog raised the click, whatever button was
 * pressed; the stored activity is not consulted.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.content.DialogInterface;

final class DismissDialogListener
        implements DialogInterface.OnClickListener {
    private final PrintTicketsSettingActivity activity;

    DismissDialogListener(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
