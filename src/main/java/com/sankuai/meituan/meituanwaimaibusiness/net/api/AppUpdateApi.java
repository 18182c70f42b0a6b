/*
 * Asks the server whether an app update exists. It posts the app's version fields, channel and
 * store id as one JSON string under the "data" form field, using a CheckUpdateApi request sent
 * through the shared RequestManager.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.sankuai.meituan.meituanwaimaibusiness.control.stats.StatsConstants;
import com.sankuai.meituan.meituanwaimaibusiness.net.request.PostRequest;
import com.sankuai.meituan.meituanwaimaibusiness.net.volley.CommonNetListener;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUpdateApi {
    public static void checkAppUpdate(String wmPoiId, CommonNetListener listener) {
        JSONObject data = new JSONObject();
        try {
            data.put("dVersion", StatsConstants.dVersion);
            data.put("appCode", StatsConstants.appCode);
            data.put("appVersion", StatsConstants.appVersion);
            data.put("cType", "4");
            data.put("channel", StatsConstants.channel);
            data.put("wmPoiId", wmPoiId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<String, String>();
        // The server gets a single form field whose value is the serialized JSON object, not one
        // field per key.
        params.put("data", data.toString());
        PostRequest request = new CheckUpdateApi(ApiHost.getBaseUrl() + "file/app/info/v3", params, listener);
        request.setTag("file/app/info/v3");
        RequestManager.getInstance().sendRequest(request);
    }
}
