/*
 * Callback for a delivery-time request: a successful result goes unchanged to the activity's
 * parseDeliveryTime. An error is only logged, so the screen keeps whatever it showed before.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;

import unnamed.Logger;

final class DeliveryTimeCallback implements ResponseCallback {
    private final OpenHoursActivity activity;

    DeliveryTimeCallback(OpenHoursActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        Logger.log("OpenHoursActivity", "getLogisticShippingTime volleyError");
    }

    @Override
    public final void onSuccess(Object result) {
        this.activity.parseDeliveryTime(result);
    }
}
