/*
 * Handles the answer to a ticket count change. It hides the progress shown when the change was
 * sent, and on a non-null answer it replaces the activity's printer info and redraws the row for
 * pageType.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

/**
 * The printer's answer to a count change: the printer as it now is, whose row is redrawn.
 */
final class PrinterPageCallback implements ResponseCallback {
    private final PrintTicketsSettingActivity activity;
    private final int pageType;

    PrinterPageCallback(PrintTicketsSettingActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    @Override
    public void onSuccess(Object response) {
        activity.hideProgress();
        if (response != null) {
            // The cast expects the request to answer with a GPRSPrinterInfo; any other type throws
            // here.
            activity.mGprsPrinterInfo = (GPRSPrinterInfo) response;
            activity.refresh(pageType);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A failure only hides the progress, so the rows keep their previous counts.
        activity.hideProgress();
    }
}
