/*
 * Dialog button handler for the second-level edit adapter that closes the AlertDialog captured at
 * construction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class SecondDismissDialogListener implements DialogInterface.OnClickListener {
    final AlertDialog alertDialog;
    final ExFoodCategorySecondEditAdapter adapter;

    SecondDismissDialogListener(ExFoodCategorySecondEditAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.alertDialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The dialog argument of the click is not used.
        this.alertDialog.dismiss();
    }
}
