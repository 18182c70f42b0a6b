/*
 * Posts the day, with the common fields, to the statistics endpoint and passes the answer
 * unchanged to the callback through CallbackListener.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.base.ResponseCallback;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's order counts and amounts of one day ("yyyy-MM-dd"), as PoiStat's JSON.
 */
public final class StatisticsApi {
    public static void fetchPoiStat(String date, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The date text is sent exactly as given; its format is not checked here.
        params.put("date", date);
        UserStatsPostRequest<Object> request = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/order/v5/statistics", params, new CallbackListener(callback));
        // The fixed path tag lets one cancelRequests call with this string drop any pending
        // statistics fetch.
        request.setTag("api/order/v5/statistics");
        RequestManager.getInstance().sendRequest(request);
    }
}
