/*
 * Posts an order cancellation with its reason and, when present, extra reason data. The response
 * goes to a CancelOrderApi that also receives the order id.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.text.TextUtils;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;

import java.util.HashMap;
import java.util.Map;

public final class OrderCancelApi {
    public static void cancelOrder(long orderViewId, String reasonCode, String reason, String poiPrinted, String unprintedPic, ResponseCallback callback) {
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("orderViewId", String.valueOf(orderViewId));
        // Parameter names differ from argument names: reasonCode is sent as reasonId, reason as
        // remark, and poiPrinted as reasonType.
        parameter.put("reasonId", reasonCode);
        parameter.put("remark", reason);
        parameter.put("reasonType", poiPrinted);
        // reasonData is left out entirely when unprintedPic is null or empty, rather than sent as
        // an empty value.
        if (!TextUtils.isEmpty(unprintedPic))
            parameter.put("reasonData", unprintedPic);
        UserStatsPostRequest cancelOrderRequest = new UserStatsPostRequest<>
                (ApiHost.getBaseUrl() + "api/order/v5/cancelOrder", parameter, new CancelOrderApi(orderViewId, callback));
        cancelOrderRequest.setTag("api/order/v5/cancelOrder");
        RequestManager.getInstance().sendRequest(cancelOrderRequest);
    }
}
