/*
 * Sends a logout request to the base URL plus api/poi/logout through the RequestManager singleton.
 * No response class is given, and the caller's listener gets the result.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import com.android.volley.Request;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.JsonRequest;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.RequestManager;
import com.sankuai.meituan.meituanwaimaibusiness.netnew.listener.BaseListener;

public final class LogoutApi {

    public static void logout(BaseListener listener) {
        String url = ApiHost.getBaseUrl() + "api/poi/logout";
        Request request = new JsonRequest(url, null)
                .setListener(listener)
                .setTag("api/poi/logout");
        RequestManager.getInstance().sendRequest(request);
    }
}
