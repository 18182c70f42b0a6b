/*
 * Builds and queues two account requests against the base API host: a reconciliation query with no
 * parameters and an order-record query over a time range. Each request is tagged with its endpoint
 * path and handed to the shared RequestManager. The response goes to a wrapper built around the
 * caller's callback.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

public final class AccountApi {
    public static void getReconciliation(ResponseCallback callback) {
        UserStatsPostRequest reconciliationRequest = new UserStatsPostRequest<>
                (ApiHost.getBaseUrl() + "api/account/reconciliation/v2", null, new ReconciliationApi(callback));
        reconciliationRequest.setTag("api/account/reconciliation/v2");
        RequestManager.getInstance().sendRequest(reconciliationRequest);
    }

    public static void getOrderRecords(ResponseCallback callback, long startTime, long endTime) {
        Map<String, String> params = new HashMap<String, String>();
        // Both bounds are sent as decimal strings of the longs exactly as given. Nothing here
        // checks that startTime comes before endTime.
        params.put("beginTime", String.valueOf(startTime));
        params.put("endTime", String.valueOf(endTime));
        UserStatsPostRequest request = new UserStatsPostRequest<>
                (ApiHost.getBaseUrl() + "api/balance/orderRecord", params,
                        new OrderRecordApi(callback));
        request.setTag("api/balance/orderRecord");
        RequestManager.getInstance().sendRequest(request);
    }
}
