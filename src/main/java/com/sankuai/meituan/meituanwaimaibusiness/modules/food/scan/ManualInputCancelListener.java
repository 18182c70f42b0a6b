/*
 * Closes the manual barcode dialog without submitting. dismiss still fires the dialog's
 * ManualInputDismissListener, so the manual-input icon is reset here too.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan;

import android.app.Dialog;
import android.view.View;

final class ManualInputCancelListener implements View.OnClickListener {
    final ScanFoodActivity activity;
    final Dialog dialog;

    ManualInputCancelListener(ScanFoodActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
