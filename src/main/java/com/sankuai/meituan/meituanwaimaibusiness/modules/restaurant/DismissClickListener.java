/*
 * Dialog button listener whose only action is to close the dialog it belongs to.
 * SalesRemarkClickListener attaches it to its acknowledgement button.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final SalesRemarkClickListener salesRemarkClick;

    DismissClickListener(SalesRemarkClickListener salesRemarkClickListener) {
        super();
        salesRemarkClick = salesRemarkClickListener;
    }

    /**
     * The pressed button is ignored, so any button this listener is bound to closes the dialog.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
