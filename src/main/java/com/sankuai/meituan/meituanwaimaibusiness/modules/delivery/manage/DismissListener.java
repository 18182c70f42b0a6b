/*
 * A button handler for the period-remark dialog opened by PeriodRemarkClickListener; a click runs
 * no code of its own.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final PeriodRemarkClickListener remarkListener;

    DismissListener(PeriodRemarkClickListener periodRemarkClickListener) {
        this.remarkListener = periodRemarkClickListener;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
