/*
 * Handles the printer-info request for PrintTicketsSettingActivity: both outcomes hide the
 * progress indicator, and only a non-null success result replaces mGprsPrinterInfo and rebuilds
 * the views through initViews.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

final class PrinterInfoCallback
        implements ResponseCallback {
    private final PrintTicketsSettingActivity activity;

    PrinterInfoCallback(PrintTicketsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        activity.hideProgress();
    }

    @Override
    public final void onSuccess(Object mGprsPrinterInfo) {
        activity.hideProgress();

        // A null result leaves the earlier info and views untouched; a non-null one must be a
        // GPRSPrinterInfo or the cast throws.
        if (mGprsPrinterInfo != null) {
            activity.mGprsPrinterInfo = (GPRSPrinterInfo) mGprsPrinterInfo;
            activity.initViews();
        }
    }
}
