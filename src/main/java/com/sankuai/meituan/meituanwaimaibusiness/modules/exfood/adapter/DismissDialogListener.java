/*
 * Dialog button handler that closes the AlertDialog given at construction, which may differ from
 * the dialog that delivered the click.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.exfood.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final AlertDialog alertDialog;
    final ExFoodCategoryListEditAdapter adapter;

    DismissDialogListener(ExFoodCategoryListEditAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.alertDialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The dialog argument passed to onClick is ignored.
        this.alertDialog.dismiss();
    }
}
