/*
 * Receives the result of a delivery data request for the delivery management activity. Both
 * outcomes hide its progress indicator, errors show a short failure toast, and a non-null result
 * is synced and then used to fill the screen.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.manage;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model.LogisticsInfo;

final class DeliveryDataCallback implements ResponseCallback {
    final DeliveryManageActivity activity;

    DeliveryDataCallback(DeliveryManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        activity.hideProgress();
        Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object object) {
        activity.hideProgress();

        // A null result only hides the progress indicator. Any non-null object must be a
        // LogisticsInfo, or the cast throws.
        if (object != null) {
            LogisticsInfo logisticsInfo = (LogisticsInfo) object;
            activity.syncPoiInfo(logisticsInfo);
            activity.initData(logisticsInfo);
        }
    }
}
