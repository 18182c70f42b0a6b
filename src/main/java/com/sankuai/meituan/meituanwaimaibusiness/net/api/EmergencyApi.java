/*
 * Sends a parameterless emergency-check request whose response goes to an EmgcyCheckApi built with
 * the given context. It also exposes a shared static emergencyCode string that starts empty.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import android.content.Context;

import com.sankuai.meituan.meituanwaimaibusiness.net.request.PostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.UserStatsPostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

public final class EmergencyApi {
    public static String emergencyCode = "";

    public static void checkEmergency(Context activity) {
        PostRequest request = new UserStatsPostRequest<>(ApiHost.getBaseUrl() + "api/message/emgcyCheck", null, new EmgcyCheckApi(activity));
        request.setTag("api/message/emgcyCheck");
        RequestManager.getInstance().sendRequest(request);
    }
}
