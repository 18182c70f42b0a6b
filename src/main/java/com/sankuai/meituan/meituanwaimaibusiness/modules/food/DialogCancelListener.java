/*
 * Negative-button handler for the image source dialog built by ImagePickMenuListener; any click
 * just dismisses the dialog.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final ImagePickMenuListener outer;

    DialogCancelListener(final ImagePickMenuListener imagePickMenuListener) {
        this.outer = imagePickMenuListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
