/*
 * Ends the progress on both outcomes. On success it casts the response to GPRSPrinterInfo and
 * hands it to intentToGprsTicketActivity.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

/**
 * The answer to a GPRS printer's code: the printer, now bound to the store, whose ticket counts
 * open next; a wrong code is told by the request.
 */
final class GprsValidateListener implements ResponseCallback {
    private final GprsValidateCodeActivity activity;

    GprsValidateListener(GprsValidateCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.hideProgress();
        // The response must be a GPRSPrinterInfo, or this cast throws.
        activity.intentToGprsTicketActivity((GPRSPrinterInfo) response);
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideProgress();
    }
}
