/*
 * Poi info listener for the open-hours screen that runs the base handling and then hides the
 * screen's progress indicator, on success and on error alike.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.openhours;

import android.content.Context;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.model.PoiInfo;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonResponse;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.PoiInfoListener;

final class OpenHoursController$10 extends PoiInfoListener {
    /**
     * The context goes to the base listener, and the activity is kept only to hide progress.
     */
    OpenHoursController$10(Context context, OpenHoursActivity activity) {
        super(context);
        this.activity = activity;
    }

    final OpenHoursActivity activity;

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.hideProgress();
    }

    @Override
    public final void onSuccess(JsonResponse<PoiInfo> poiInfoJsonResponse) {
        super.onSuccess(poiInfoJsonResponse);
        activity.hideProgress();
    }
}
