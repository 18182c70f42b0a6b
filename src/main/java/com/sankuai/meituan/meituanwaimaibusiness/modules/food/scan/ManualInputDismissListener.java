/*
 * Restores the plain manual-input icon above ScanFoodActivity's mTvManualInput when the
 * manual-input dialog closes. This undoes the highlighted icon that ScanFoodOptionClickListener
 * sets when the dialog opens.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food.scan;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.sankuai.meituan.meituanwaimaibusiness.R;

final class ManualInputDismissListener implements DialogInterface.OnDismissListener {
    final ScanFoodActivity activity;

    ManualInputDismissListener(ScanFoodActivity activity) { this.activity = activity; }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_scan_manual_input);
        // setCompoundDrawables draws a drawable only within bounds that are already set, so the
        // bounds are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        activity.mTvManualInput.setCompoundDrawables(null, drawable, null, null);
    }
}
