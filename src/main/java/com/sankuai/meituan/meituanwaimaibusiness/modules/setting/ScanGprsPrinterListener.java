/*
 * Forwards each click on its view to scanGprsPrinter on the AddGprsPrinterActivity given at
 * construction.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import android.view.View;
import android.view.View.OnClickListener;

final class ScanGprsPrinterListener
        implements OnClickListener {
    private final AddGprsPrinterActivity activity;

    ScanGprsPrinterListener(AddGprsPrinterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.scanGprsPrinter();
    }
}
